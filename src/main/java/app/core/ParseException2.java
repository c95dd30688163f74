/*
 * Subclass of BaseException with message, cause, and message-plus-cause constructors. Each one
 * passes its arguments to the matching superclass constructor.
 */
package app.core;

public class ParseException2 extends BaseException {
    public ParseException2(String content) {
        super(content);
    }

    public ParseException2(Throwable cause) {
        super(cause);
    }

    public ParseException2(String message, Throwable cause) {
        super(message, cause);
    }
}
