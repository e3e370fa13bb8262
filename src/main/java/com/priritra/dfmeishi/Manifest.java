/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.priritra.dfmeishi;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.priritra.dfmeishi.permission.JPUSH_MESSAGE";
  }
}
