/*
 * Removes every WebView cookie, then flushes the removal to storage.
 */
package ca.talveno.mobile.android.common.utils

import android.webkit.CookieManager

fun clearCookies() {
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
}
