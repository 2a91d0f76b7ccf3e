// Stand-in for the maker's coffeeshop library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents handed to other apps. */
object IntentUtil {
    /** Opens [url] in the browser (any app that views it); from outside an activity, in a new task. */
    @JvmStatic
    fun sendBrowserIntent(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
