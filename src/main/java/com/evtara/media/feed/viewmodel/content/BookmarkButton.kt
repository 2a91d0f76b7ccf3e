/*
 * Builds a bookmark toggle whose icon and accessibility label follow the isOn flow, while the
 * click handler is passed through as given. Each isOn value is mapped inside the supplied
 * coroutine scope, so content changes whenever the state does.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Instrumented
class BookmarkButton(
    val isOn: StateFlow<Boolean>,
    val action: () -> Unit,
    i18N: I18N,
    coroutineScope: CoroutineScope
) {
    /**
     * The mapping runs in the scope passed to the constructor, so its lifetime is bound to that
     * scope.
     */
    val content: StateFlow<PilotLocalImageContent> = isOn.mapToStateFlowEagerly(coroutineScope) { on ->
        createContent(i18N, on)
    }

    companion object {
        /**
         * When on, it uses the filled icon with the unbookmark label; when off, the plain icon
         * with the bookmark label.
         */
        private fun createContent(i18N: I18N, on: Boolean): PilotLocalImageContent = PilotLocalImageContent(
            if (on) FeedImageResource.BOOKMARK_FILLED_ICON else FeedImageResource.BOOKMARK_ICON,
            i18N.get(
                if (on) AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY
                else AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY
            )
        )
    }
}
