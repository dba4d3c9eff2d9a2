package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies a class which is used to convert json value to model class
 * or backward.
 *
 * @see Precision
 * @see SerializedName
 * @see Scale
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE,
        ElementType.FIELD
})
public @interface ClassConverter {
    Class<?> value();
    boolean nullSafe() default true;
}
