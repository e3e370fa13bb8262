package com.priritra.dfmeishi.bean.home;

/** Reply of the case purchase call; the caller only needs the call to succeed, no field is read. */
public class RMBguanliBean {
}
