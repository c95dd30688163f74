/*
 * Downloads a URL into a directory on a background OkHttp thread and reports back through a
 * listener. The download method enqueues the request. Its callback writes the body to disk in
 * 2048-byte chunks and posts coded messages to a DownloadHandler, which turns them into listener
 * calls on the looper of the thread that created the downloader. The client, the handler and the
 * current listener are shared through a lazily created singleton, so the first getInstance caller
 * fixes the thread the handler delivers on.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    public static FileDownloader instance;
    /**
     * Replaced on every download call, so messages from any download still in flight reach
     * whichever listener was passed last.
     */
    public DownloadListener listener;
    public final OkHttpClient httpClient;
    public DownloadHandler handler;

    public interface DownloadListener {
        void onSuccess(String filePath);

        void onProgress(int progress);

        void onFailure();
    }


    /**
     * Message codes are 0 for failure, 1 for progress with an Integer percent in obj, and 2 for
     * success with the absolute file path in obj; other codes are ignored. The listener must be
     * set by the time a message arrives, since it is called directly.
     */
    public class DownloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    listener.onFailure();
                    break;
                case 1:
                    listener.onProgress((Integer) msg.obj);
                    break;
                case 2:
                    listener.onSuccess((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The builder goes to TlsSocketFactoryHelper before build so its settings end up in the
     * client. The no-argument Handler binds to the looper of the constructing thread, so that
     * thread needs one.
     */
    public FileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TlsSocketFactoryHelper.applyTls(builder);
        httpClient = builder.build();
        handler = new DownloadHandler();
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(final String url, String fileDir, final String fileName, DownloadListener downloadListener, boolean overwriteIfExists) {
        this.listener = downloadListener;
        // With overwriting off and the target already present, success is reported at once on the
        // caller's thread rather than through the handler, and no request is made. With a null
        // listener the file is downloaded again anyway.
        if (!overwriteIfExists) {
            // The name is joined to fileDir by plain concatenation, so fileDir needs a trailing
            // separator for this check to look at the same path the callback later writes via new
            // File(downloadDir, name).
            File file = new File(fileDir + (TextUtils.isEmpty(fileName) ? getFileName(url) : fileName));
            if (file.exists() && this.listener != null) {
                this.listener.onSuccess(file.getAbsolutePath());
                return;
            }
        }
        // Missing directories are created before the request so the callback can open its output
        // file.
        final File downloadDir = new File(fileDir);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        Request request = new Request.Builder().url(url).build();


        // enqueue runs the callback on an OkHttp worker thread, so results reach the listener only
        // through messages posted to the handler.
        this.httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 0;
                FileDownloader.getHandler(FileDownloader.this).sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] buffer = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                File file = null;
                try {
                    // A non-2xx response throws before the file is created, so the catch reports
                    // failure with no file to delete.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    is = response.body().byteStream();
                    long contentLength = response.body().contentLength();
                    file = new File(downloadDir, TextUtils.isEmpty(fileName) ? getFileName(url) : fileName);
                    fos = new FileOutputStream(file);
                    int read;
                    long sum = 0;
                    while ((read = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                        sum += read;
                        // Progress is posted after each chunk only when the length is known; an
                        // unknown length of -1 produces no progress messages, only the final
                        // success or failure.
                        if (contentLength > 0) {
                            Message message = Message.obtain();
                            message.what = 1;
                            // The percent is computed in float and then truncated, e.g. 1024 of
                            // 4096 bytes gives 0.25 * 100 = 25.
                            message.obj = (int) (((sum * 1.0f) / contentLength) * 100.0f);
                            FileDownloader.getHandler(FileDownloader.this).sendMessage(message);
                        }
                    }
                    fos.flush();
                    Message message2 = Message.obtain();
                    message2.what = 2;
                    message2.obj = file.getAbsolutePath();
                    FileDownloader.getHandler(FileDownloader.this).sendMessage(message2);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Once the output file has been set, any failure removes the partial file
                    // before failure is reported.
                    if (file != null) {
                        file.delete();
                    }
                    Message message3 = Message.obtain();
                    message3.what = 0;
                    FileDownloader.getHandler(FileDownloader.this).sendMessage(message3);
                } finally {
                    // Both streams are closed on success and on failure alike, each close guarded
                    // on its own so one failing close does not skip the other.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes everything after the last slash, e.g. "/files/app.apk" gives "app.apk". With no slash
     * lastIndexOf is -1, so the whole string comes back, and a trailing slash gives an empty name.
     */
    public String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Static accessor the anonymous callback uses to reach this downloader's handler.
     */
    public static DownloadHandler getHandler(FileDownloader downloader) {
        return downloader.handler;
    }

}
