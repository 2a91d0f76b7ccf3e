/*
 * Walks the ContextWrapper chain to the first Activity, returning null instead of throwing when
 * none exists.
 */
package com.evtara.media.player.android.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

tailrec fun Context.getActivity(): Activity? {
    return when {
        this is Activity -> this
        else -> (this as? ContextWrapper)?.baseContext?.getActivity()
    }
}
