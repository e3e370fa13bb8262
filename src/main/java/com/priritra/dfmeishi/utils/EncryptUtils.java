package com.priritra.dfmeishi.utils;

/**
 * Signing of the newer screens: the salted text ("guardeasteat_" + phone ...) as a 32-digit
 * lower-case MD5, the same form the older screens send through MD5Utils.
 */
public class EncryptUtils {

    public static String encrypt(String str) {
        return MD5Utils.parseStrToMd5L32(str);
    }
}
