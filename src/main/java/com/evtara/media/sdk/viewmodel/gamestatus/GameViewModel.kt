package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

/**
 * View model of a game view.
 */
interface GameViewModel : ListItemViewModel {
    /**
     * The event title view model.
     */
    val eventTitle: LabelViewModel

    /**
     * The horizontal highlight list view model.
     */
    val horizontalHighlightList: HorizontalHighlightListViewModel

    /**
     * The light contrast value which indicates if theme should be light or not.
     */
    val lightContrast: Publisher<Boolean>

    /**
     * The game view style theme.
     */
    val styleTheme: Publisher<GameViewStyleTheme>

    /**
     * Whether the game is live. It is exposed as a stream so the view can react whenever the live
     * state changes.
     */
    val isLive: Publisher<Boolean>
}
