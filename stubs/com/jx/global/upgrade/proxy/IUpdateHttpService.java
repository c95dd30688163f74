// Stand-in for the maker's upgrade library (com.jx.global.upgrade), which no registry serves: the
// HTTP service the update check runs through. The app implements it (app.core.UpgradeHttpService)
// and registers it with XUpdate.setHttpService.
package com.jx.global.upgrade.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        /**
         * The response body as text.
         */
        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {
        void onStart();

        /**
         * progress runs from 0 to 1; total is the size in bytes, or 0 when unknown.
         */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable error);
    }
}
