package com.evtara.media.sdk.viewmodel.home

/**
 * A home feed item showing one event; isImmersive tells whether the event can be watched in the
 * immersive player.
 */
interface HomeFeedEventViewModel : HomeFeedItemViewModel {
    val isImmersive: Boolean
}
