/*
 * Carries an MMKV instance's mmap id, its two ashmem file descriptors and its crypt key through a
 * Parcel, so another process can reopen the same store with openMmkv. writeToParcel and
 * createFromParcel must keep the same order: id, data descriptor, meta descriptor, key.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

public final class ParcelableMmkvHandle implements Parcelable {
    public final String mmapId;
    public int fileDescriptor;
    public int metaFileDescriptor;
    public String cryptKey;

    public static final Creator<ParcelableMmkvHandle> CREATOR = new Creator<ParcelableMmkvHandle>() {
        public ParcelableMmkvHandle createFromParcel(Parcel source) {
            String mmapId = source.readString();
            ParcelFileDescriptor fd = ParcelFileDescriptor.CREATOR.createFromParcel(source);
            ParcelFileDescriptor metaFd = ParcelFileDescriptor.CREATOR.createFromParcel(source);
            String cryptKey = source.readString();
            // detachFd takes the raw descriptors out of their wrappers so they stay open for this
            // handle; a null wrapper yields a null handle instead.
            return fd != null && metaFd != null ? new ParcelableMmkvHandle(mmapId, fd.detachFd(), metaFd.detachFd(), cryptKey) : null;
        }

        public ParcelableMmkvHandle[] newArray(int size) {
            return new ParcelableMmkvHandle[size];
        }
    };

    public int describeContents() {
        // 1 is CONTENTS_FILE_DESCRIPTOR, which marks the parcel as carrying descriptors.
        return 1;
    }

    public MMKV openMmkv() {
        // A descriptor below 0 on either side means there is no usable ashmem, and the method
        // returns null.
        return this.fileDescriptor >= 0 && this.metaFileDescriptor >= 0 ? MMKV.mmkvWithAshmemFD(this.mmapId, this.fileDescriptor, this.metaFileDescriptor, this.cryptKey) : null;
    }

    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(this.mmapId);
            // fromFd duplicates each descriptor, and the added flag 1,
            // PARCELABLE_WRITE_RETURN_VALUE, lets each duplicate be closed once it is written. An
            // IOException from fromFd is only printed.
            ParcelFileDescriptor fd = ParcelFileDescriptor.fromFd(this.fileDescriptor);
            ParcelFileDescriptor metaFd = ParcelFileDescriptor.fromFd(this.metaFileDescriptor);
            fd.writeToParcel(dest, 1 | flags);
            metaFd.writeToParcel(dest, 1 | flags);
            if (this.cryptKey != null) {
                dest.writeString(this.cryptKey);
            } else {
                dest.writeString(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public ParcelableMmkvHandle(MMKV mmkv) {
        this.fileDescriptor = -1;
        this.metaFileDescriptor = -1;
        this.cryptKey = null;
        this.mmapId = mmkv.mmapID();
        this.fileDescriptor = mmkv.ashmemFD();
        this.metaFileDescriptor = mmkv.ashmemMetaFD();
        this.cryptKey = mmkv.cryptKey();
    }

    public ParcelableMmkvHandle(String mmapId, int fd, int metaFd, String cryptKey) {
        this.fileDescriptor = -1;
        this.metaFileDescriptor = -1;
        this.cryptKey = null;
        this.mmapId = mmapId;
        this.fileDescriptor = fd;
        this.metaFileDescriptor = metaFd;
        this.cryptKey = cryptKey;
    }
}
