package app.core;

import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.jx.global.upgrade.XUpdate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The upgrade check as the main screen starts it: through the app's UpgradeHttpService the
 * stand-in offers version 1; an older installed app shows the dialog, downloads the package and
 * opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    private static Activity checkWithInstalledVersion(int versionCode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.versionCode = versionCode;
        info.setLongVersionCode(versionCode);
        XUpdate.newBuild(activity).updateUrl("upgrade").update();
        return activity;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Activity activity = checkWithInstalledVersion(0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).peekNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertArrayEquals("stand-in package of version 1.0.0".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(apk.toPath()));
    }
}
