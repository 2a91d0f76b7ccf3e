// Stand-in for the maker's coffeeshop view library (not served by any registry), written from this
// project's callers: a TextWatcher whose callbacks do nothing, so a subclass overrides only the one it needs.
package com.dralanor.coffeeshop.util.textwatcher

import android.text.Editable
import android.text.TextWatcher

open class TextWatcherAdapter : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) = Unit
}
