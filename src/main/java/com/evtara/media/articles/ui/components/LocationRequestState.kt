/*
 * Holds an observable location state alongside a permission request that runs on demand.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.permissions.MultiplePermissionsState

@Stable
class LocationRequestState(
    private val multiplePermissionsState: MultiplePermissionsState
) {
    private val locationStateHolder = mutableStateOf<LocationState>(LocationState.NotSet)
    var locationState: LocationState
        get() = locationStateHolder.value
        set(value) {
            locationStateHolder.value = value
        }

    /**
     * Only launches the permission request; locationState is left for callers to update.
     */
    fun requestLocation() {
        multiplePermissionsState.launchMultiplePermissionRequest()
    }
}
