package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.FIELD,
})
public @interface SerializeControl {
    /**
     * Defines whether serialization should ignore a target field of an object.
     * By default, it is true.
     * Examle: <br/><br/>
     *
     * public class SampleObject {
     * <br/>&nbsp;&nbsp;&nbsp;&nbsp;@SerializeControl(serialize = false) <br/>
     * &nbsp;&nbsp;&nbsp;&nbsp;private String access_token;<br/><br/>
     * }
     *
     *
     */
    boolean serialize() default true;

    /**
     * Defines whether deserialization should ignore a target field of an object,
     * By default, it is true.
     *
     * Example: <br/><br/>
     *
     * public class SampleObject {
     * <br/>&nbsp;&nbsp;&nbsp;&nbsp;@SerializeControl(deserialize = false) <br/>
     * &nbsp;&nbsp;&nbsp;&nbsp;private String access_token;<br/><br/>
     * }
     */
    boolean deserialize() default true;
}
