package com.priritra.dfmeishi.bean.home;

/** Reply of the ask-a-question call; the caller only needs the call to succeed, no field is read. */
public class TiwenBean {
}
