package ca.zenvazo.lib.ui.messaging

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Shows one [SimpleDialogMessage] at a time; its buttons are titled in the given locale. A new
 * message replaces the one shown, and [onStop] dismisses it.
 */
class MessagingManager {

    private var dialog: AlertDialog? = null

    fun showMessage(context: Context, locale: Locale, message: SimpleDialogMessage) {
        onStop()
        val localized = context.createConfigurationContext(
            Configuration(context.resources.configuration).apply { setLocale(locale) }
        )
        val builder = AlertDialog.Builder(context)
            .setTitle(message.title)
            .setMessage(message.message)
            .setCancelable(false)
        if (message.positiveResId != 0) {
            builder.setPositiveButton(localized.getString(message.positiveResId), message.onClickListener)
        }
        if (message.negativeResId != 0) {
            builder.setNegativeButton(localized.getString(message.negativeResId), message.onClickListener)
        }
        dialog = builder.show()
    }

    fun onStop() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
