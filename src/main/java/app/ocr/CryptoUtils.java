/*
 * Provides one static pass-through: decrypt returns its text argument as it is and never reads the
 * key.
 */
package app.ocr;

public class CryptoUtils {
    /**
     * Hands text back unchanged. The app hid its speech service keys with this call; no decoder is
     * written here on purpose, and none is needed: the speech stand-in runs locally and reads no
     * keys.
     */
    public static String decrypt(String text, String key) {
        return text;
    }
}
