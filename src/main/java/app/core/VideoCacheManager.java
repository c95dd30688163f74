package app.core;

import android.content.Context;

import java.io.File;

/**
 * The loading videos kept on disk, one per type (1 VOD player, 2 live), under the files dir, named
 * by the address each was fetched from.
 */
public class VideoCacheManager {
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    private File fileOf(String url, int type) {
        File dir = new File(AppContextHolder.getAppContext().getFilesDir(), "video_cache/" + type);
        return new File(dir, Integer.toHexString(String.valueOf(url).hashCode()) + ".mp4");
    }

    /** The cached file of this address and type, or "" when there is none. */
    public String getCachedPath(String url, int type) {
        File file = fileOf(url, type);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /** The cached loading video of this type, whatever its address, or "" when there is none. */
    public String getVideoPath(Context context, int type) {
        File[] files = new File(context.getFilesDir(), "video_cache/" + type).listFiles(File::isFile);
        return files == null || files.length == 0 ? "" : files[0].getAbsolutePath();
    }

    /**
     * Readies the cache of this type's loading video, which is fetched into it from its address.
     * The app configures no such address (see VodActivity.getURL), so only the folder is made.
     */
    public void prepare(Context context, int type) {
        new File(context.getFilesDir(), "video_cache/" + type).mkdirs();
    }

    public void remove(String url, int type) {
        fileOf(url, type).delete();
    }
}
