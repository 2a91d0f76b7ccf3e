/*
 * Marker interface for a pending grid cell; adds nothing to IdentifiableGridSpanViewModel.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

interface WatchHubPendingShowItemViewModel :
    IdentifiableGridSpanViewModel
