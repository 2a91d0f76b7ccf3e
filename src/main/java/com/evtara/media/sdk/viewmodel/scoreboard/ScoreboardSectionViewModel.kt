/*
 * Contract for a collapsible scoreboard section list item. It carries a game style theme and title
 * and subtitle labels, along with a background image, brand and deep-link buttons, and an animated
 * collapse indicator.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewStyleTheme
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface ScoreboardSectionViewModel : ListItemViewModel {
    val styleTheme: GameViewStyleTheme
    val title: LabelViewModel
    val subTitle: LabelViewModel
    val backgroundImage: ImageViewModel
    val brandButton: ButtonViewModel
    val deepLinkButton: ButtonViewModel
    val collapsedIndicator: LottieImageViewModel
    /**
     * Collapse state is a stream rather than a plain value, so views can react to each change as
     * it happens.
     */
    val isCollapsed: Publisher<Boolean>
}
