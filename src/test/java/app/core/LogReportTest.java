package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tv.overseas.hltv.TestBackend;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Log upload (the user centre's log item): the first call starts collecting into a log file, the
 * second uploads that file to /v3/api/uploadFile and says so. There is no logcat on the test host,
 * so the test writes the file where the collection names it.
 */
@RunWith(RobolectricTestRunner.class)
public class LogReportTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    private static String logFilePath() throws Exception {
        Field field = LogReport.class.getDeclaredField("logFilePath");
        field.setAccessible(true);
        return (String) field.get(null);
    }

    @Test
    public void secondCallUploadsTheCollectedLog() throws Exception {
        RuntimeEnvironment.getApplication();
        LogReport.INSTANCE.startCollect();
        for (int i = 0; i < 1000 && logFilePath().isEmpty(); i++) {
            Thread.sleep(20);
        }
        String path = logFilePath();
        assertTrue(path, path.contains("/user_log_"));
        Files.write(new File(path).toPath(), "log line".getBytes(StandardCharsets.UTF_8));

        LogReport.INSTANCE.startCollect();
        for (int i = 0; i < 1000 && !"日志上报成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("日志上报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports("upload").stream()
                .anyMatch(r -> path.equals(r.getAsJsonObject("body").get("file").getAsString())));
    }
}
