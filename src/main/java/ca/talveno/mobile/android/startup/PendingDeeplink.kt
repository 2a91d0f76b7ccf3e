/*
 * Holds a deep link saved until startup finishes, either a standard URI with its intent or a
 * Branch URL.
 */
package ca.talveno.mobile.android.startup

import android.content.Intent
import android.net.Uri

sealed class PendingDeeplink {
    data class Standard(val uri: Uri, val intent: Intent) : PendingDeeplink()
    data class Branch(val url: String) : PendingDeeplink()
}
