/*
 * An interface exposing a nullable reference to another CallerFrame, so frames can be chained.
 */
package app.core

/**
 * 提供调用方的栈帧，没有时为 `null`。
 */
public interface CallerFrame {
    public val callerFrame: CallerFrame?
}
