package app.core;

/**
 * Simple (non-synchronized) pool of objects.
 *
 * 实现了Pool 回收池接口
 * @param <T> The pooled type.
 */
public class SimplePool<T> implements Pool<T> {

    //简单回收对象对象池
    public final Object[] pool;

    //当前可用大小
    public int size;

    /**
     * 回收池
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException When the given <code>maxPoolSize</code>
     *                                  is less or equal to zero.
     */
    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire() {
        //当前可用个数大于0的时候
        if (size > 0) {
            // Works as a stack: acquire takes the top slot and clears it, so the pool keeps no
            // reference to a handed-out object.
            final int lastPooledIndex = size - 1;
            T instance = (T) pool[lastPooledIndex];
            pool[lastPooledIndex] = null;

            size--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        //当前size小于最大池的大小
        if (size < pool.length) {
            // A full pool drops the instance and returns false. There is no duplicate check, so
            // releasing one object twice stores it twice.
            pool[size] = instance;
            size++;
            return true;
        }
        return false;
    }

    @Override
    public void releaseAll(T[] elements, int length) {
        // length is clamped to the array, and elements beyond the pool's free space are skipped.
        if (length > elements.length){
            length=elements.length;
        }
        for (int i = 0; i < length; i++) {
            T element = elements[i];
            if (size < pool.length) {
                pool[size] = element;
                size++;
            }
        }
    }
}
