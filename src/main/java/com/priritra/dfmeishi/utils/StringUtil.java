package com.priritra.dfmeishi.utils;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern YEAR = Pattern.compile("^(19|20)\\d{2}$");

    /**
     * False for null, "" and text of blanks only.
     */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * An 11-digit mainland mobile number starting 13 to 19.
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /**
     * A four-digit year from 1900 to 2099.
     */
    public static boolean isYear(String str) {
        return str != null && YEAR.matcher(str.trim()).matches();
    }
}
