/*
 * Lets data binding accept a KWordTranslation wherever a String is expected, translating it with
 * KWord.get; a null key becomes an empty string.
 */
package ca.talveno.mobile.android.binding

import androidx.databinding.BindingConversion
import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.KWord

object KwordBindingAdapter {
    @BindingConversion
    @JvmStatic
    fun convertLocalizedString(key: KWordTranslation?): String {
        return key?.let {
            KWord.get(it)
        } ?: ""
    }
}
