package ca.talveno.mobile.android.common.utils

import com.evtara.media.um.i18n.Language

import java.util.Locale

/**
 * Function to use for initial language selection
 * It will return French if the default locale's language is French and English otherwise
 */
fun Language.Companion.withDefaultLocale(): Language {
   // Only language codes are compared, so any French regional locale selects French.
   return if (Locale.getDefault().language == Locale.forLanguageTag("fr").language) {
       Language.FRENCH
   } else {
       Language.ENGLISH
   }
}
