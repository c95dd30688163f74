/*
 * createQrBitmap encodes with ZXing's QRCodeWriter at the requested size and copies the module
 * matrix into an ARGB_8888 pixel array; createQrCode is the same call at 400 px.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code bitmaps, black on white, made with ZXing.
 */
public class QrCodeUtils {
    public static final int DEFAULT_SIZE = 400;

    public static Bitmap createQrCode(String content) {
        return createQrBitmap(content, DEFAULT_SIZE);
    }

    /**
     * A size x size bitmap of content, or null for empty content or content too long to encode.
     */
    public static Bitmap createQrBitmap(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content encode; a margin of 1 keeps a one-module quiet zone instead
        // of ZXing's wider default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major layout: pixel (x, y) sits at y * size + x, so at size 400 pixel (3, 2) is
            // index 803.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // A bad argument to encode also ends in null here rather than an exception thrown to
            // the caller.
            e.printStackTrace();
            return null;
        }
    }
}
