/*
 * Finishes the error dialog's activity on any button click, ignoring which button was pressed.
 */
package ca.zenvazo.lib.vidi.view

import android.content.DialogInterface

class ErrorDialogOnClickListener(private val dialog: FullScreenVideoActivity.ErrorDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialog.activity.finish()
    }
}
