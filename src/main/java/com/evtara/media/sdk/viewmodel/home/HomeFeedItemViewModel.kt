package com.evtara.media.sdk.viewmodel.home

/**
 * One item of the home feed's list, as HomeFeedWidgetUseCase reads the built items.
 */
interface HomeFeedItemViewModel
