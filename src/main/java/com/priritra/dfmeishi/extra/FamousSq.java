package com.priritra.dfmeishi.extra;

import com.priritra.dfmeishi.bean.BaseBean;

/**
 * Reply of the famous cook (名厨) application: the code says how it went (201, 202, 203 ...).
 */
public class FamousSq extends BaseBean {
}
