package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

/**
 * ViewModel representing an empty slot in the grid.
 */
interface WatchHubBlankShowItemViewModel : IdentifiableGridSpanViewModel
