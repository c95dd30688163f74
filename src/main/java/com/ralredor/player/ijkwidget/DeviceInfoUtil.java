package com.ralredor.player.ijkwidget;

/**
 * Memory figures of this process's JVM, in bytes.
 */
public class DeviceInfoUtil {
    public static long getJvmMaxMem() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * What the heap can still grow into: the maximum less what is in use now.
     */
    public static long getJvmAvailMem() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
