package app.core;

import android.content.Context;

/**
 * Loads a native library for {@link NativeLoader} through the system loader.
 */
public class LibraryUnpacker {
    public void load(Context context, String libName, String version, NativeLoader.LoaderCallback callback) {
        System.loadLibrary(libName);
    }
}
