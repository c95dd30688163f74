package app.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM for the registration request: a fresh key and 12-byte IV per request, results in
 * URL-safe base64 without padding.
 */
public class CryptoUtils {
    private static final SecureRandom random = new SecureRandom();

    public static SecretKey generateAesKey(int bits) throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(bits, random);
        return generator.generateKey();
    }

    public static byte[] randomIv() {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * The UTF-8 plaintext encrypted with AES/GCM (128-bit tag), base64-encoded.
     */
    public static String aesEncrypt(SecretKey key, String plaintext, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        return base64Encode(cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8)));
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
