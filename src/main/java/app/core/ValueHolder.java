/*
 * Serializable mutable holder for one value whose toString shows it, or "null" when unset.
 */
package app.core;

import java.io.Serializable;

/**
 * 存储对象的容器
 */
public final class ValueHolder<T> implements Serializable {

    /**
     * 范型对象
     */
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
