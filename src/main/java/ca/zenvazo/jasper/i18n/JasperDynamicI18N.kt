package ca.zenvazo.jasper.i18n

import com.dralanor.trikot.kword.I18N
import org.reactivestreams.Publisher

/**
 * Provides a single [I18N] based on the current
 * [ca.zenvazo.jasper.player.models.JasperUILanguage].
 */
interface JasperDynamicI18N : I18N {
    /**
     * Emits the I18N matching each language emission.
     */
    val i18N: Publisher<I18N>
}
