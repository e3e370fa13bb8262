package com.priritra.dfmeishi.utils;

import com.priritra.dfmeishi.config.EasteatKey;

/**
 * Settings of the newer screens.
 */
public class AppConfig {

    /**
     * WeChat app id, the one the older screens register (EasteatKey.WECHAT_APP_ID).
     */
    public static final String WX_APP_ID = EasteatKey.WECHAT_APP_ID;

    /**
     * What a WeChat authorisation is for, read when WXEntryActivity gets the code: 0 login, 1
     * binding the account.
     */
    public static int wxAuthType = 0;
}
