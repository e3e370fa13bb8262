// Stand-in for Umeng share (not served): com.umeng.socialize.ShareContent, per-platform share content.
package com.umeng.socialize;

public class ShareContent {
}
