package sportsapp.core.app.shared.update.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ca.talveno.mobile.android.R

/**
 * Tells of a new version of the app, with a button that opens its store page. A forced update
 * can't be dismissed; a recommended one can be put off ("Later").
 */
class UpdateDialogFragment : DialogFragment() {
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val isForced = arguments.getBoolean(ARG_FORCED)
        isCancelable = !isForced
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString(ARG_TITLE))
            .setMessage(arguments.getString(ARG_MESSAGE))
            .setPositiveButton(R.string.update_now) { _, _ -> openStorePage() }
        if (!isForced) builder.setNegativeButton(R.string.update_later, null)
        return builder.create()
    }

    private fun openStorePage() {
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object {
        private const val ARG_TITLE = "UpdateDialog.Title"
        private const val ARG_MESSAGE = "UpdateDialog.Message"
        private const val ARG_FORCED = "UpdateDialog.Forced"

        fun newInstance(title: String?, message: String?, isForced: Boolean) = UpdateDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putBoolean(ARG_FORCED, isForced)
            }
        }
    }
}
