package app.core;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;

public class PlayUrl {
    public final String localPrefix = "http://127.0.0.1:";
    public final String urlTemplate;
    public String stopUrl;
    public String query;
    public final String encodedUrl;
    public PlayUrl(long port, String url, String taskId, String source) {

        urlTemplate = localPrefix + port + "/%s?enc=base64&url=%s&%s";
        if (TextUtils.isEmpty(url)) {
            this.query = source;
        } else {
            boolean isHlsPlay = url.indexOf("m3u8") > 0;
            this.query = source + (isHlsPlay ? "&mediatype=m3u8" : "");
        }

        if (!TextUtils.isEmpty(taskId)) {
            this.query += "&taskid=" + URLEncoder.encode(taskId);
        }
        // A null url is encoded as the text "null", since "" + null produces it.
        encodedUrl = Base64.encodeToString(("" + url).getBytes(), Base64.NO_WRAP);
    }

    public String getStopUrl() {
        stopUrl = String.format(urlTemplate, "play/stop", encodedUrl, query);
        UpgradeLogger.print("[PlayUrl.getStop] stop url:" + stopUrl);
        return stopUrl;
    }
}
