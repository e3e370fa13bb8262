package com.priritra.dfmeishi.bean.mine.daoshi;

/** Reply of the cancel-tutor call; the caller only needs it to arrive, no field is read. */
public class DaoshiCancelBean {
}
