/*
 * Computes a message digest of a string's UTF-8 bytes and renders each digest byte as two
 * characters from the hexDigits table, high half first. The MessageDigest is created once in the
 * static initializer and shared by all calls, and each use of it is serialized on the class lock.
 */
package app.util.digest;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HexDigest {
    public static final char[] hexDigits = {};
    public static final MessageDigest messageDigest;

    static {
        MessageDigest digest;
        try {
            // A failed lookup leaves messageDigest null, which makes hexDigest return an empty
            // string instead of throwing.
            digest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            digest = null;
        }
        messageDigest = digest;
    }

    private HexDigest() {
    }

    // Hex-encodes the digest of the given text
    public static String hexDigest(String text) {
        MessageDigest digest = messageDigest;
        // TextUtils.isEmpty is true for both null and zero-length text, and either one also yields
        // an empty string.
        if (digest == null || TextUtils.isEmpty(text)) {
            return "";
        }
        Charset charset = Charset.forName("UTF-8");
        byte[] bytes = text.getBytes(charset);
        // MessageDigest holds internal state and is not safe for concurrent use, so the shared
        // instance is locked while digesting. digest also resets that state for the next call.
        synchronized (HexDigest.class) {
            bytes = digest.digest(bytes);
        }
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        int index = 0;
        // The output is twice the digest length, one character for each 4-bit half of a byte.
        char[] chars = new char[(bytes.length << 1)];
        for (int value : bytes) {
            int next = index + 1;
            char[] digits = hexDigits;
            // The masks discard the byte's sign extension. For byte -85 the int is -85, (-85 &
            // 240) >> 4 is 10 and -85 & 15 is 11, so both indices stay within 0 to 15.
            chars[index] = digits[(value & 240) >> 4];
            index = next + 1;
            chars[next] = digits[value & 15];
        }
        return new String(chars);
    }
}
