package app.core

/**
 * 接收六个参数并返回结果的函数。
 */
public interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : ResultType<R>
