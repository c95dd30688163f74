/*
 * Append helpers for arrays that are filled only up to a size the caller tracks, growing the
 * storage when it is full.
 */
package app.core;

import java.lang.reflect.Array;

public final class ArrayUtils {

    /**
     * Writes element at index currentSize. When that slot is past the end, it first copies the
     * used prefix into a new array of the same component type. Callers must keep the returned
     * array.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] appendElement(
            T[] array,
            int currentSize,
            T element) {
        T[] newArray;
        if (currentSize + 1 > array.length) {
            newArray = (T[]) Array.newInstance(array.getClass().getComponentType(),
                    ArrayUtils.newCapacity(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
        } else {
            newArray = array;
        }
        newArray[currentSize] = element;
        return newArray;
    }

    public static int[] appendInt(int[] array, int currentSize, int element) {
        int[] newArray;
        if (currentSize + 1 > array.length) {
            newArray = new int[ArrayUtils.newCapacity(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
        } else {
            newArray = array;
        }
        newArray[currentSize] = element;
        return newArray;
    }

    public static int newCapacity(int currentSize) {
        // Small arrays jump to 8 slots and larger ones double: size 3 gives 8, size 10 gives 20.
        return (currentSize <= 4) ? 8 : currentSize * 2;
    }
}
