/*
 * Shows a non-null message as a long Snackbar on the given view, and ignores null.
 */
package ca.talveno.mobile.android.common.utils

import android.view.View

import com.google.android.material.snackbar.Snackbar

fun showErrorMessage(message: String?, view: View) {
    if (message != null) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
