/*
 * Turns optional sponsorship data into display content with a logo image and accessibility info.
 * The factory returns null when no data is given. It passes the same click handler to both the
 * visible click and the accessibility action.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.usecase.model.SponsorshipData
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SponsorshipContent(
    val text: String?,
    val logo: PilotRemoteImage?,
    val onClick: (() -> Unit)? = null,
    val accessibilityInfo: PilotAccessibilityInfo,
) {
    companion object {
        internal fun from(
            sponsorshipData: SponsorshipData?,
            i18N: I18N,
            onClick: (() -> Unit)?,
        ) = sponsorshipData?.let {
            with(sponsorshipData) {
                SponsorshipContent(
                    text = text,
                    logo = logoUrl?.let { logoUrl -> PilotRemoteImage(logoUrl, null, logoAltText) },
                    onClick = onClick,
                    accessibilityInfo = PilotAccessibilityInfo(
                        description = listOfNotNull(text, logoAltText).joinToString(),
                        // Only announced as interactive when a click handler exists
                        interactionName = i18N.get(FeedKWordTranslation.FEED_ACCESSIBILITY_OPEN_SPONSOR)
                            .takeIf { onClick != null },
                        interactionBlock = onClick?.let { {
                            // Runs the handler, then reports the action as handled by returning
                            // true.
                            it()
                            true
                        } },
                    )
                )
            }
        }
    }
}
