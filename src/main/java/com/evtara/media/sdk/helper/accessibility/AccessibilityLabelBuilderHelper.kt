/*
 * Builds an accessibility label from translation keys, using the channel-branded wording when a
 * channel name is given.
 */
package com.evtara.media.sdk.helper.accessibility

import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object AccessibilityLabelBuilderHelper {
    fun getBrandedVodAccessibilityText(
        i18N: I18N,
        channelName: String?,
    ): String {
        // Only a null channel name falls back to the unbranded text; any non-null name, even
        // blank, takes the branded wording.
        return channelName?.let {
            // The channel name fills the "channel" placeholder of the branded translation.
            i18N.t(
                KWordTranslation.WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_BRANDED,
                "channel" to channelName,
            )
        } ?: i18N.get(KWordTranslation.WATCH_HUB_VIDEO_ACCESSIBILITY_VOD)
    }
}
