/*
 * Drives the app's upgrade path under Robolectric against the test backend. A helper sets the
 * installed version and starts an XUpdate check, and a polling helper idles the main looper until
 * a dialog or started activity appears. One test accepts the dialog and checks the install intent
 * and the downloaded bytes. Two others call FileDownloader and UpgradeHttpService directly and
 * require a failure callback with no file left behind: one for a missing URL, one for a cancelled
 * download.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.jx.global.upgrade.XUpdate;
import com.jx.global.upgrade.proxy.IUpdateHttpService;
import com.tv.overseas.hltv.TestBackend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The upgrade check as the main screen starts it: through the app's UpgradeHttpService the
 * stand-in offers version 2; an older installed app shows the dialog, downloads the package and
 * opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.get();
    }

    /**
     * Both the int and the long version codes are set to the same value, so the check sees the
     * installed version whichever field it reads; "upgrade" is the path handed to updateUrl.
     */
    private static Activity checkWithInstalledVersion(int versionCode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.versionCode = versionCode;
        info.setLongVersionCode(versionCode);
        XUpdate.newBuild(activity).updateUrl("upgrade").update();
        return activity;
    }

    /**
     * Polls up to 1000 times with 20 ms sleeps, about 20 s in all, idling the main looper each
     * round so posted callbacks run; it returns null on timeout, and callers assert on that.
     */
    private static <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value.get();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Activity activity = checkWithInstalledVersion(1);
        AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
        assertNotNull(dialog);
        // Accepting the dialog starts the download; the install intent is awaited below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = await(() -> shadowOf(activity).peekNextStartedActivity());
        assertNotNull(install);
        // The installer intent carries the APK MIME type and a file URI whose path points at the
        // downloaded package.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertArrayEquals("stand-in package of version 1.0.1".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aMissingPackageFailsAndLeavesNoFile() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        AtomicReference<String> result = new AtomicReference<>();
        // The server has nothing at none.apk, so the listener must report failure and the target
        // file must not exist afterwards.
        FileDownloader.getInstance().download(TestBackend.get().baseUrl() + "download/none.apk", dir.getPath() + "/", "none.apk",
                new FileDownloader.DownloadListener() {
                    public void onSuccess(String filePath) { result.set("success"); }
                    public void onProgress(int progress) { }
                    public void onFailure() { result.set("failure"); }
                }, true);
        assertEquals("failure", await(result::get));
        assertFalse(new File(dir, "none.apk").exists());
    }

    @Test
    public void aCancelledDownloadEndsWithoutTheFile() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        AtomicReference<String> result = new AtomicReference<>();
        UpgradeHttpService service = new UpgradeHttpService();
        String url = TestBackend.get().baseUrl() + "download/app.apk";
        service.download(url, dir.getPath() + "/", "app.apk", new IUpdateHttpService.DownloadCallback() {
            public void onStart() { }
            public void onProgress(float progress, long total) { }
            public void onSuccess(File file) { result.set("success"); }
            public void onError(Throwable error) { result.set("failure"); }
        });
        // Cancelling right after the download begins must end in onError rather than onSuccess,
        // with no app.apk left in the folder.
        service.cancelDownload(url);
        assertEquals("failure", await(result::get));
        assertFalse(new File(dir, "app.apk").exists());
    }
}
