package app.core;

import android.os.Parcelable;

/**
 * A metadata frame, known by its frame id (such as COMM).
 */
public abstract class MetadataFrame implements Parcelable {
    public final String id;

    public MetadataFrame(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
