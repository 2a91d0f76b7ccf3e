package com.evtara.media.um.dtc

import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import com.evtara.media.um.view.UmLoadingButton
import com.dralanor.coffeeshop.util.textwatcher.TextWatcherAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One watcher per code field: editTexts is the ordered list of all fields, editText the field this
 * watcher serves.
 */
@Instrumented
class CodeEditTextWatcher(
    private val editTexts: List<EditText>,
    private val editText: EditText,
    private val verifyButton: UmLoadingButton
) : TextWatcherAdapter() {
    private fun EditText.clearFocusAndNotify(
        index: Int,
    ) {
        editTexts[index].clearFocus()
        // Tells accessibility services the verify button is focused once the last digit is
        // entered.
        verifyButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val index = editTexts.indexOf(editText)
        // Only the focused field reacts, so setText on other fields during a paste moves no focus.
        if (editText.hasFocus()) {
            // Three or more characters is a paste: fields past its end are cleared and extra
            // characters are dropped.
            when (text?.length) {
                null, 0 -> {
                    if (index > 0) {
                        // When a digit is deleted, we only change focus when the next editText is empty
                        // Otherwise, we don't want to do anything.
                        if (index != editTexts.size - 1 && (editTexts[index + 1].text?.isNotEmpty() == true)) {
                            return
                        }
                        editTexts[index - 1].requestFocus()
                    }
                }

                1 -> {
                    if (index < editTexts.size - 1) {
                        editTexts[index + 1].requestFocus()
                    } else if (index == editTexts.size - 1) {
                        verifyButton.post {
                            editText.clearFocusAndNotify(index)
                        }
                    }
                }

                2 -> {
                    // E.g. "5" then "7" gives "57", start 1, kept "7"; setText re-enters with
                    // length 1 and moves focus on.
                    if (text?.length == 2) {
                        // The field holds two characters: keep only the one just entered.
                        editText.setText(text[start].toString())
                    }
                }

                else -> {
                    // Spread the entered text over all fields, one character each.
                    editTexts.forEachIndexed { i, et -> et.setText(text?.getOrNull(i)?.toString() ?: "") }
                }
            }
        }
    }
}
