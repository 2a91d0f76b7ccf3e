/*
 * Describes a footer link row: its text, a right-chevron icon by default, and a click action that
 * does nothing unless one is given.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.feed.usecase.model.LinkData
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FooterLinkContent(
    val text: String,
    val chevron: PilotLocalImageContent = PilotLocalImageContent(FeedImageResource.RIGHT_CHEVRON),
    val action: () -> Unit = {}
) {
    companion object {
        /**
         * Takes only the text from LinkData, so the chevron stays at its default.
         */
        fun from(
            linkData: LinkData,
            action: () -> Unit
        ): FooterLinkContent {
            return FooterLinkContent(
                linkData.text,
                action = action
            )
        }
    }
}
