/*
 * Immutable metadata frame with id COMM that holds a language, a description and a text string. It
 * can be sent through a Parcel: writeToParcel writes the three strings, and the Parcel constructor
 * reads them back in the same order, so the two must change together. equals and hashCode both use
 * all three fields, and nulls count as equal to each other.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends MetadataFrame {

    public static final Parcelable.Creator<CommentFrame> CREATOR =
            new Parcelable.Creator<CommentFrame>() {

                @Override
                public CommentFrame createFromParcel(Parcel parcel) {
                    return new CommentFrame(parcel);
                }

                @Override
                public CommentFrame[] newArray(int size) {
                    return new CommentFrame[size];
                }
            };

    public final String language;

    public final String description;

    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    public CommentFrame(Parcel in) {
        super("COMM");
        // The read order language, description, text must match the write order in writeToParcel,
        // or the fields come back swapped.
        language = MathUtils.nullToEmpty(in.readString());
        description = MathUtils.nullToEmpty(in.readString());
        text = MathUtils.nullToEmpty(in.readString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact runtime classes, so only another CommentFrame can be equal.
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame other = (CommentFrame) obj;
        return MathUtils.equal(description, other.description)
                && MathUtils.equal(language, other.language)
                && MathUtils.equal(text, other.text);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, with null counting as 0, so equal
        // frames get equal hashes.
        int result = 17;
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text field is left out of the string.
        return id + ": language=" + language + ", description=" + description;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(description);
        dest.writeString(text);
    }

}
