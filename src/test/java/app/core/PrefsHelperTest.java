/*
 * Exercises PrefsHelper put and get on the Robolectric application context, checking typed reads,
 * absent keys and null writes.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings store: values come back typed by their default, and a null put keeps the old value. */
@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void storedValuesComeBackByTheTypeOfTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = new PrefsHelper();
        prefs.put(context, "speed", 2);
        prefs.put(context, "name", "a");
        // A null value must leave the stored "a" untouched, as the read below checks.
        prefs.put(context, "name", null);

        assertEquals(2, prefs.get(context, "speed", 0));
        assertEquals("a", prefs.get(context, "name", ""));
        assertEquals(true, prefs.get(context, "missing", true));
        // An Object default matches none of the stored types, so the read gives null even though
        // speed holds 2.
        assertNull(prefs.get(context, "speed", new Object()));
    }
}
