/*
 * Adds TextView helpers for showing text only when present and for toggling underline without
 * touching other paint flags.
 */
package ca.talveno.mobile.android.common.utils

import android.graphics.Paint
import android.view.View
import android.widget.TextView

fun TextView.setTextOrGone(text: String?) {
    // Null or empty text hides the view and leaves its old text in place.
    setVisibility(if (text.isNullOrEmpty().not().also { if (it) setText(text) }) View.VISIBLE else View.GONE)
}

fun TextView.setUnderlined(underlined: Boolean) {
    paintFlags = if (underlined) {
        paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
