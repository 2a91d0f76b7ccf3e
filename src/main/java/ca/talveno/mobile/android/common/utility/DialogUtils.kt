package ca.talveno.mobile.android.common.utility

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import ca.talveno.mobile.android.R

object DialogUtils {
    /**
     * A simple method to show a simple dialog.
     *
     * @param activity     The current activity.
     * @param title        Title of the dialog.
     * @param message      The message of the dialog - cannot be null.
     * @param negativeButtonListener Listener of the OK button; cancels the dialog when null.
     */
    fun showDialog(
        activity: Activity,
        title: String?,
        message: String,
        negativeButtonListener: DialogInterface.OnClickListener? = null
    ) {
        // Posts to the UI thread so callers on background threads can show the dialog.
        activity.runOnUiThread {
            showAlert(
                activity,
                title,
                message,
                negativeButtonListener
            )
        }
    }

    private fun showAlert(
        activity: Activity,
        title: String?,
        message: String,
        listener: DialogInterface.OnClickListener?
    ) {
        // Skipped when the activity is finishing, since its window may already be going away.
        if (activity.isFinishing) return
        // Without a listener, the OK button just cancels the dialog.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .setNegativeButton(R.string.ok, listener ?: DialogInterface.OnClickListener(::cancelDialog))
            .create().show()
    }

    /**
     * Matches the OnClickListener signature; the button index is unused.
     */
    private fun cancelDialog(dialog: DialogInterface, i: Int) {
        dialog.cancel()
    }
}
