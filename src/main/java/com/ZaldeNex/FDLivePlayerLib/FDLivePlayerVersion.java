/*
 * Holds version constants; as static finals, they are inlined into callers at compile time.
 */
package com.ZaldeNex.FDLivePlayerLib;

// バージョン情報
public class FDLivePlayerVersion {
    public static final int versionCode = 64;
    public static final String versionName = "2.47.37";
}
