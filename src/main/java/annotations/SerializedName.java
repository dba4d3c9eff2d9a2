package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to specify a different field in json
 * which it is used on deserialization.
 * Example: <br/><br/>
 *
 * private class Sample {
 *      <br/>&nbsp;&nbsp;&nbsp;&nbsp;@SerializedName("channel_id") <br/>
 *      &nbsp;&nbsp;&nbsp;&nbsp;int channelId;
 *
 * }
 *
 * @see Precision
 * @see ClassConverter
 * @see Scale
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.FIELD,
        ElementType.METHOD
})
public @interface SerializedName {
    String value();

    String[] alternate() default {};
}
