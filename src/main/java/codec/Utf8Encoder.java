package codec;

import android.util.Base64;

/**
 * Base64 text of bytes and back, as the certificate module reads and writes certificate files.
 */
public final class Utf8Encoder {
    private Utf8Encoder() {
    }

    /** The Base64 text, on one line, that stands for data. */
    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }

    /** The bytes that the Base64 text stands for. */
    public static byte[] decode(char[] base64) {
        return Base64.decode(new String(base64), Base64.DEFAULT);
    }
}
