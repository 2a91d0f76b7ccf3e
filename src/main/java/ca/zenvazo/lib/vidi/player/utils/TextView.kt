/*
 * Sets a TextView's text from a string resource resolved in a given Locale or Language.
 */
package ca.zenvazo.lib.vidi.player.utils

import android.widget.TextView
import androidx.annotation.StringRes
import java.util.Locale

fun TextView.setText(@StringRes stringResourceId: Int, locale: Locale) =
    setText(context.getText(stringResourceId, locale))

/**
 * The Language is mapped to a Locale first.
 */
fun TextView.setText(@StringRes stringResourceId: Int, language: Language) =
    setText(stringResourceId, language.toLocale())
