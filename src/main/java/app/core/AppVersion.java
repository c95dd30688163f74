/*
 * Immutable major.minor.patch version triple that compares in numeric order and prints as dotted
 * text. It round-trips through a Parcel and can be read back from a Bundle under three generated
 * keys. The Parcel path writes and reads the three ints in the same fixed order. fromBundle fills
 * any absent key with 0.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppVersion implements Comparable<AppVersion>, Parcelable, Bundleable {

    /**
     * Rebuilds instances through the Parcel constructor, so reading depends on writeToParcel
     * keeping the major, minor, patch order.
     */
    public static final Parcelable.Creator<AppVersion> CREATOR =
            new Parcelable.Creator<AppVersion>() {

                @Override
                public AppVersion createFromParcel(Parcel in) {
                    return new AppVersion(in);
                }

                @Override
                public AppVersion[] newArray(int size) {
                    return new AppVersion[size];
                }
            };

    public final int major;
    public final int minor;
    public final int patch;

    public AppVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Key names come from MathUtils.intToStringMaxRadix on 0, 1 and 2; fromBundle must look values
     * up under these same constants.
     */
    public static final String KEY_MAJOR = MathUtils.intToStringMaxRadix(0);
    public static final String KEY_MINOR = MathUtils.intToStringMaxRadix(1);
    public static final String KEY_PATCH = MathUtils.intToStringMaxRadix(2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AppVersion other = (AppVersion) obj;
        return major == other.major && minor == other.minor && patch == other.patch;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, so 1.2.3 gives (1*31+2)*31+3 = 1026.
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }

    @Override
    public int compareTo(AppVersion other) {
        // Orders by major, then minor, then patch, and returns the first non-zero difference. For
        // 1.2.3 against 1.4.0 it yields 2-4 = -2, so the sign carries the order and the size does
        // not.
        int dVersion = major - other.major;
        if (dVersion == 0) {
            dVersion = minor - other.minor;
            if (dVersion == 0) {
                dVersion = patch - other.patch;
            }
        }
        return dVersion;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(patch);
    }

    public AppVersion(Parcel in) {
        major = in.readInt();
        minor = in.readInt();
        patch = in.readInt();
    }

    public static AppVersion fromBundle(Bundle bundle) {
        return new AppVersion(
                bundle.getInt(KEY_MAJOR, /* defaultValue= */ 0),
                bundle.getInt(KEY_MINOR, /* defaultValue= */ 0),
                bundle.getInt(KEY_PATCH, /* defaultValue= */ 0));
    }
}
