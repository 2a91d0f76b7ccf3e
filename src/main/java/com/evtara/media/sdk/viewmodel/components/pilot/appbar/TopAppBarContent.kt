/*
 * Describes a top app bar as observable state: the title, the leading and trailing actions, the
 * colors and the status bar flag are each held in a StateFlow, so a renderer can collect changes
 * to them. useTransparentBackground is a fixed Boolean instead. Actions and titles are sealed
 * interfaces, so a when over them can be exhaustive.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.appbar

import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

/**
 * Each flow parameter defaults to stateFlowOf of null, an empty list or false.
 */
@Instrumented
data class TopAppBarContent(
    val title: StateFlow<TitleContent?> = stateFlowOf(null),
    val leadingAction: StateFlow<TopAppBarAction?> = stateFlowOf(null),
    val trailingActions: StateFlow<List<TopAppBarAction>> = stateFlowOf(emptyList()),
    val backgroundColor: StateFlow<Color?> = stateFlowOf(null),
    val foregroundColor: StateFlow<Color?> = stateFlowOf(null),
    val statusBarDark: StateFlow<Boolean> = stateFlowOf(false),
    val useTransparentBackground: Boolean = false,
) {
    @Instrumented
    sealed interface TopAppBarAction {
        @Instrumented
        data class TextButton(val action: () -> Unit, val content: StateFlow<String>, val textColor: StateFlow<Color?> = stateFlowOf(null)) : TopAppBarAction
        @Instrumented
        data class IconButton(val action: () -> Unit, val content: StateFlow<PilotLocalImageContent>, val accessibilityInfo: StateFlow<PilotAccessibilityInfo?> = stateFlowOf(null), val tintColor: StateFlow<Color?> = stateFlowOf(null)) : TopAppBarAction
        /**
         * ChromecastButton holds no action or content of its own, unlike the other two actions.
         */
        @Instrumented
        data object ChromecastButton : TopAppBarAction
    }

    @Instrumented
    sealed interface TitleContent {
        /**
         * Image and title are both optional, so a title may show only one of them or neither. The
         * title is a plain String, while textColor is a flow.
         */
        @Instrumented
        data class ImageWithTitle(val image: Image? = null, val title: String? = null, val textColor: StateFlow<Color?> = stateFlowOf(null)) : TitleContent {
            @Instrumented
            sealed interface Image {
                @Instrumented
                data class Remote(val pilotRemoteImage: PilotRemoteImage) : Image
                @Instrumented
                data class Local(val resource: PilotLocalImageContent, val isIcon: Boolean = false) : Image
            }
        }
    }
}
