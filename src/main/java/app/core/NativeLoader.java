/*
 * Loads a native library by name through a fresh LibraryUnpacker on every call. load is
 * loadWithCallback with a null version and a null callback. The nested interfaces declare the
 * callback, the environment that maps, resolves, unpacks and loads libraries, and the installer
 * that places a library file for a list of ABIs.
 */
package app.core;

import android.content.Context;

import java.io.File;

public class NativeLoader {

    public static void load(Context context, String libName) {
        loadWithCallback(context, libName, null, null);
    }

    public static void loadWithCallback(Context context, String libName, String version, LoaderCallback callback) {
        LibraryUnpacker libraryUnpacker = new LibraryUnpacker();
        libraryUnpacker.load(context, libName, version, callback);
    }

    public interface LoaderCallback {
    }

    public interface LoaderEnvironment {
        String mapLibraryName(String libName);

        String resolveLibraryPath(String libName);

        String[] getSupportedAbis();

        void unpackLibrary(String libName);

        void loadLibrary(String libName);
    }

    public interface LibraryInstaller {
        void install(Context context, String[] abis, String libName, File file, LibraryUnpacker libraryUnpacker);
    }
}
