package app.core;

import android.content.Context;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The live plugin's programme guide: GET /v3/api/programme/get?channelId=&date= on the backend.
 * Blocking; callers run it on a background thread.
 */
public class EpgManager {
    private static final EpgManager INSTANCE = new EpgManager();

    public static EpgManager getInstance() {
        return INSTANCE;
    }

    /**
     * The day's guide of a channel as JSON ({"programs":[{"name","startTime","endTime"}]}, times
     * in epoch seconds), or null when it can't be had. date is yyyyMMdd.
     */
    public String getEpg(Context context, String channelId, String date) {
        HttpUrl url = HttpUrl.get(NetworkManager.getBaseUrl()).resolve("/v3/api/programme/get").newBuilder()
                .addQueryParameter("channelId", channelId)
                .addQueryParameter("date", date)
                .build();
        Request request = new Request.Builder().url(url).build();
        try (Response response = RetrofitManager.getInstance().httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject body = new JSONObject(response.body().string());
            JSONObject data = body.optJSONObject("data");
            return data == null ? null : data.toString();
        } catch (Exception e) {
            LogUtils.error("EpgManager", "getEpg " + channelId, e);
            return null;
        }
    }
}
