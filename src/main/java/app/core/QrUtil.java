/*
 * Delegates to QrCodeUtils.createQrCode, giving a 400 px code.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Another name for QrCodeUtils.createQrCode.
 */
public class QrUtil {
    public static Bitmap createQrCode(String content) {
        return QrCodeUtils.createQrCode(content);
    }
}
