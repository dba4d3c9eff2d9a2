package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the scale that is used to multiply (on serialization) or
 * to divide (on deserialization) a numeric value. These operation are
 * applied on fields of numeric type or on a class which has only one
 * field of numeric types.
 *
 * @see Precision
 * @see SerializedName
 * @see ClassConverter
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.FIELD,
        ElementType.TYPE
})
public @interface Scale {
    double value();
}
