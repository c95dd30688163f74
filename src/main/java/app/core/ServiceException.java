/*
 * Exception with a public error code and message field; getMessage returns that field, not the
 * superclass message.
 */
package app.core;

public class ServiceException extends java.lang.Exception {
    public int errorCode;
    public String message;

    // 获取错误码
    public int getErrorCode() {
        return errorCode;
    }

    // 获取错误消息
    @Override
    public String getMessage() {
        return message;
    }
}
