/*
 * Reads the share chooser's selected component from a bundle, using the typed getter on API 33 and
 * later and the untyped one before that.
 */
@file:JvmName("ChooserBroadcastReceiverKt")

package ca.talveno.mobile.android.common

import android.content.Intent
import android.os.Build
import android.os.Bundle

@Suppress("DEPRECATION")
internal fun Bundle.getChosenComponent(): Any? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(Intent.EXTRA_CHOSEN_COMPONENT, Any::class.java)
    } else {
        get(Intent.EXTRA_CHOSEN_COMPONENT)
    }
}
