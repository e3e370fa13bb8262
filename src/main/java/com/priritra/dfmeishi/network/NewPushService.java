/*
 * Subclasses the JPush SDK's JCommonService without overriding anything, so it inherits that
 * service's behaviour unchanged.
 */
package com.priritra.dfmeishi.network;

import cn.jpush.android.service.JCommonService;

public class NewPushService extends JCommonService {
}
