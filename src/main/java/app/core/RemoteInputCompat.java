/*
 * Converts RemoteInputCompat values to platform RemoteInput objects and forwards the reading and
 * writing of results on an Intent to the platform RemoteInput class. The array method passes each
 * element through the single-item converter, which delegates to RemoteInputImpl.
 */
package app.core;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

public final class RemoteInputCompat {

    public static RemoteInput toRemoteInput(RemoteInputCompat remoteInputCompat) {
        return RemoteInputImpl.toRemoteInput(remoteInputCompat);
    }

    public static RemoteInput[] toRemoteInputs(RemoteInputCompat[] remoteInputCompatArr) {
        int i = 0;

        // A null array returns null, and an empty array returns an empty array without calling the
        // converter.
        if (remoteInputCompatArr == null)
            return null;
        RemoteInput[] remoteInputArr = new RemoteInput[remoteInputCompatArr.length];
        // Elements are converted in index order, and each result goes into the same slot of the
        // output array.
        while (i < remoteInputCompatArr.length) {
            remoteInputArr[i] = toRemoteInput(remoteInputCompatArr[i]);
            i++;
        }
        return remoteInputArr;

    }

    public static class RemoteInputImpl {

        // Conversion is not supported; always fails.
        public static RemoteInput toRemoteInput(RemoteInputCompat remoteInputCompat) {
            throw null;
        }

        public static Bundle getResultsFromIntent(android.content.Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }

        public static void addResultsToIntent(Object obj, Intent intent, Bundle bundle) {
            // obj must be a RemoteInput array; anything else throws ClassCastException before the
            // platform call.
            RemoteInput.addResultsToIntent((RemoteInput[])obj, intent, bundle);
        }
    }
}
