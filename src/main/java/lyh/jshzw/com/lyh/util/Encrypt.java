/*
 * Computes MD5 digests of text as lowercase hex strings.
 */
package lyh.jshzw.com.lyh.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypt {

    /**
     * MD5 of the text (UTF-8) as 32 lowercase hex digits.
     */
    public static String EncryptMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps each byte to 0..255 and %02x pads it to two digits, so
                // byte 0x0a prints as 0a and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide both MD5 and UTF-8, and these checked exceptions
            // are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
