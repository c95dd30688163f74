package app.core;

import android.content.Context;

import com.evvidor.newtv.liveplugin.play.stream.data.StreamData;
import com.evvidor.newtv.liveplugin.play.stream.data.StreamItem;
import com.evvidor.newtv.liveplugin.play.stream.data.StreamResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a channel's stream lines for the live plugin: GET /v3/api/zhibo/streams/{channelId} on the
 * backend, through the app's HTTP client (which sends the common headers and the user's token).
 * Blocking, so it runs on the plugin's worker thread.
 */
public class StreamRepository {
    public final Context context;

    public StreamRepository(Context context) {
        this.context = context;
    }

    /**
     * Tries the request up to attempts times. Returns the live lines, or the time-shift lines when
     * isLive is false; null when the backend gives none (unknown channel, refused, no network).
     */
    public StreamResult load(int attempts, String channelId, boolean isLive) {
        for (int i = 0; i < attempts; i++) {
            try {
                StreamData data = request(channelId);
                if (data == null) {
                    return null;
                }
                List<StreamItem> streams = isLive ? data.getList() : data.getTimeShift();
                return streams == null || streams.isEmpty() ? null : new StreamResult(streams);
            } catch (IOException e) {
                LogUtil.e("StreamRepository", "load " + channelId, e);
            }
        }
        return null;
    }

    public final StreamData request(String channelId) throws IOException {
        OkHttpClient client = RetrofitManager.getInstance().httpClient;
        Request request = new Request.Builder()
                .url(HttpUrl.get(NetworkManager.getBaseUrl()).resolve("/v3/api/zhibo/streams/" + channelId))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            StreamResponse body = new JsonParser().fromJson(response.body().string(), StreamResponse.class);
            return body == null ? null : body.getData();
        }
    }
}
