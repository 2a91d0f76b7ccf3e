/*
 * Maps use-case heading data to feed heading content, either a plain titled heading or a list
 * heading with optional subtitle, remote image, sponsorship and tap action. The from factory picks
 * the content variant matching the data variant, and list headings derive their accessibility text
 * and chevron from their own fields at construction.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.feed.usecase.model.HeadingData
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N

sealed interface HeadingContent {
    val title: String?
    val accessibilityInfo: PilotAccessibilityInfo?

    data class SimpleHeading(override val title: String) : HeadingContent {
        // The accessibility text is the title alone.
        override val accessibilityInfo: PilotAccessibilityInfo = PilotAccessibilityInfo(title)
    }

    @Suppress("LongParameterList")
    data class ListHeading(
        override val title: String?,
        val subtitle: String? = null,
        val image: PilotRemoteImage? = null,
        val sponsorship: SponsorshipContent? = null,
        val titleAction: (() -> Unit)? = null
    ) : HeadingContent {
        /**
         * This is null whenever the title is null, even if a subtitle or image exists; otherwise
         * the non-null parts are joined with ", ", so title "News" with image description "Logo"
         * gives "News, Logo".
         */
        override val accessibilityInfo: PilotAccessibilityInfo? =
            title?.let {
                PilotAccessibilityInfo(listOfNotNull(title, subtitle, image?.contentDescription).joinToString())
            }

        /**
         * The chevron exists only when a title action is set.
         */
        val chevronImage: PilotLocalImageContent? =
            if (titleAction != null) PilotLocalImageContent(FeedImageResource.RIGHT_CHEVRON) else null
    }

    companion object {
        /**
         * The i18N, titleAction and sponsorshipAction arguments reach only list headings; simple
         * headings ignore them.
         */
        internal fun from(
            headingData: HeadingData,
            i18N: I18N,
            titleAction: (() -> Unit)? = null,
            sponsorshipAction: (() -> Unit)? = null
        ): HeadingContent =
            when (headingData) {
                is HeadingData.SimpleHeading -> SimpleHeading(headingData.title)
                is HeadingData.ListHeading ->
                    ListHeading(
                        title = headingData.title,
                        subtitle = headingData.subtitle,
                        image = headingData.imageUrl?.let { PilotRemoteImage(it, null, null) },
                        sponsorship = SponsorshipContent.from(headingData.sponsorship, i18N, sponsorshipAction),
                        titleAction = titleAction
                    )
            }
    }
}
