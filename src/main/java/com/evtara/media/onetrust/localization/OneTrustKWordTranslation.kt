/*
 * Turns a raw translation key string into a KWordKey, so keys known only at runtime can be looked
 * up.
 */
package com.evtara.media.onetrust.localization

import com.dralanor.trikot.kword.KWordKey

data class OneTrustKWordTranslation(
    override val translationKey: String,
) : KWordKey {
    val name: String
        get() = translationKey

    companion object {
        fun valueOf(translationKey: String): KWordKey = OneTrustKWordTranslation(translationKey)
    }
}
