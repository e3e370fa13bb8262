/*
 * Hashes text with MD5 through java.security.MessageDigest.
 */
package com.priritra.dfmeishi.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; "" for null.
     */
    public static String parseStrToMd5L32(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // %02x keeps two digits per byte, so 0x0a prints as "0a" and the 16 bytes always
                // give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The platform always provides MD5 and UTF-8, so this branch is only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
