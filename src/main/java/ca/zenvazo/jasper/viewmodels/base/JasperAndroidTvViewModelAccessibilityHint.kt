package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint

/**
 * Wrapping for [ViewModelAccessibilityHint] that allows ignoring the instance when targeting vanilla Android TV
 * @param shouldUseDefaultHintOnVanillaAndroidTv When true the `accessibilityHint` is also used on vanilla Android TV
 */
@JasperInternalAPI
public data class JasperAndroidTvViewModelAccessibilityHint(
    val accessibilityHint: ViewModelAccessibilityHint,
    val fireTvPrefix: String,
    val shouldUseDefaultHintOnVanillaAndroidTv: Boolean = false
) {
    public companion object {
        /**
         * Empty text and prefix; the flag keeps its false default, so vanilla Android TV ignores
         * this hint.
         */
        public val EMPTY_HINT: JasperAndroidTvViewModelAccessibilityHint = JasperAndroidTvViewModelAccessibilityHint(
            accessibilityHint = ViewModelAccessibilityHint(""),
            fireTvPrefix = ""
        )
    }
}
