/*
 * Describes an in-app message's text, display duration and click or dismiss handling.
 */
package ca.talveno.mobile.android.notifications

import android.view.View

interface InAppMessage {
    val text: String?
    val duration: Long?

    fun onClick(view: View)

    fun onDismiss()
}
