/*
 * Contract for loading media: load takes a DataSpec, source URL, extra URL map, priority, timeout
 * and channel settings; read fills a PositionHolder; Factory builds loaders from a MediaConfig.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface MediaLoader {

    void load(DataSpec dataSpec, Uri srcUrl, Map<String, List<String>> extUrls, long priority, long timeoutMs, ChannelSource mediaConfig) throws IOException;

    /**
     * 取消
     */
    void cancel();

    void seek(long position, long timeoutMs);

    int read(PositionHolder positionHolder) throws IOException;

    long getBufferedPosition();


    /**
     * 释放
     */
    void release();

    interface Factory {

        MediaLoader create(MediaConfig mediaInfo);
    }
}
