package com.priritra.dfmeishi.extra;

import com.priritra.dfmeishi.bean.BaseBean;

/**
 * Reply of a purchase paid from the balance (recipe, case): code 1 when paid.
 */
public class PayResult extends BaseBean {
}
