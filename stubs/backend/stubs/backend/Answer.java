// Part of the backend stand-in (see BackendServer): one answer, {code, msg, data}; code 0 is
// success.
package stubs.backend;

public class Answer {
    /** The session token is missing, unknown or replaced. */
    public static final int TOKEN_INVALID = 401;
    /** The email is malformed, unknown (login, reset) or taken (register). */
    public static final int EMAIL = 1002004;
    /** The password is wrong. */
    public static final int PASSWORD = 1001001;
    /** The password breaks the rule (6 to 20 characters). */
    public static final int PASSWORD_RULE = 1001003;
    /** The emailed code is wrong. */
    public static final int EMAIL_CODE = 1001004;

    final int code;
    final String msg;
    final Object data;

    private Answer(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Answer ok(Object data) {
        return new Answer(0, "success", data);
    }

    public static Answer ok(Object data, String msg) {
        return new Answer(0, msg, data);
    }

    public static Answer fail(int code, String msg) {
        return new Answer(code, msg, null);
    }
}
