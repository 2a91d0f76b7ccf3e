package ca.zenvazo.lib.ui.messaging

import android.content.DialogInterface

/**
 * A message shown in a dialog by [MessagingManager]: its text, the titles of its buttons (string
 * resources, 0 for no button) and the listener their clicks go to.
 */
abstract class SimpleDialogMessage {

    abstract val message: String?

    open val title: String? get() = null

    open val positiveResId: Int get() = android.R.string.ok

    open val negativeResId: Int get() = 0

    open val onClickListener: DialogInterface.OnClickListener? get() = null
}
