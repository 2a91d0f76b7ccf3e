/*
 * Holds disclaimer text, an optional link label and a callback run when the link is clicked.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.DisclaimerData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class DisclaimerContent(
    val text: String,
    val linkText: String?,
    val onLinkClicked: () -> Unit = {}
) {
    companion object {
        /**
         * Returns null when the disclaimer data is null; otherwise copies its text and link label
         * and attaches the given callback.
         */
        fun from(disclaimer: DisclaimerData?, onLinkClicked: () -> Unit): DisclaimerContent? {
            return disclaimer?.let {
                DisclaimerContent(
                    text = it.text,
                    linkText = it.linkText,
                    onLinkClicked = onLinkClicked
                )
            }
        }
    }
}
