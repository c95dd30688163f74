// Stand-in for the maker's upgrade library (com.jx.global.upgrade), which no registry serves: the
// update check that MainActivity and the user centre start. It asks the registered
// IUpdateHttpService for the upgrade data, compares its versionCode with the installed one, offers
// a newer version in a dialog, downloads the package through the service and opens the installer.
package com.jx.global.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;

import com.jx.global.upgrade.proxy.IUpdateHttpService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

public final class XUpdate {
    private static final String TAG = "XUpdate";
    private static volatile IUpdateHttpService httpService;

    private final Context context;
    private String updateUrl = "";

    private XUpdate(Context context) {
        this.context = context;
    }

    /**
     * The app registers its HTTP service once at start.
     */
    public static void setHttpService(IUpdateHttpService service) {
        httpService = service;
    }

    public static XUpdate newBuild(Context context) {
        return new XUpdate(context);
    }

    public XUpdate updateUrl(String url) {
        updateUrl = url;
        return this;
    }

    public void update() {
        final IUpdateHttpService service = httpService;
        if (service == null) {
            Log.w(TAG, "no IUpdateHttpService registered");
            return;
        }
        service.asyncGet(updateUrl, new HashMap<>(), new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                onCheckResult(service, result);
            }

            @Override
            public void onError(Throwable error) {
                Log.w(TAG, "update check failed", error);
            }
        });
    }

    /**
     * The body is {code, msg, data} with data null when there is nothing newer, or the data object
     * itself.
     */
    private void onCheckResult(IUpdateHttpService service, String result) {
        JSONObject data;
        try {
            JSONObject root = new JSONObject(result);
            data = root.has("versionCode") ? root : root.optJSONObject("data");
        } catch (JSONException e) {
            Log.w(TAG, "bad update data: " + result);
            return;
        }
        if (data == null || data.optLong("versionCode") <= installedVersionCode()) {
            Log.i(TAG, "already the latest version");
            return;
        }
        String title = data.optString("title");
        new AlertDialog.Builder(context)
                .setTitle(title.isEmpty() ? "发现新版本 " + data.optString("version") : title)
                .setMessage(data.optString("description"))
                .setPositiveButton("立即升级", (dialog, which) -> download(service, data.optString("appPath")))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private long installedVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void download(IUpdateHttpService service, String url) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String name = Uri.parse(url).getLastPathSegment();
        final AlertDialog progress = new AlertDialog.Builder(context)
                .setTitle("正在下载")
                .setMessage("0%")
                .setCancelable(false)
                .create();
        service.download(url, dir.getAbsolutePath(), name == null ? "update.apk" : name,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        progress.show();
                    }

                    @Override
                    public void onProgress(float fraction, long total) {
                        progress.setMessage(Math.round(fraction * 100) + "%");
                    }

                    @Override
                    public void onSuccess(File file) {
                        progress.dismiss();
                        install(file);
                    }

                    @Override
                    public void onError(Throwable error) {
                        progress.dismiss();
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the installer", e);
        }
    }
}
