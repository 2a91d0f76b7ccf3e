package ca.talveno.mobile.android.common.composable

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import ca.talveno.mobile.android.location.AndroidLocationService

import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * The user's location as a screen sees it: the last result found (null before any was asked for)
 * and a way to ask for the current one.
 */
interface LocationState {
    val locationResult: UserLocationRequestResult?

    suspend fun getCurrentUserLocation()
}

/**
 * A [LocationState] over the screen's location permission request. Until the location service is
 * handed in by [requestUserLocation] (once the permission request has returned), asking for the
 * current location asks for the permissions.
 */
@OptIn(ExperimentalPermissionsApi::class)
class MutableLocationState(private val permissionsState: MultiplePermissionsState) : LocationState {
    override var locationResult: UserLocationRequestResult? by mutableStateOf(null)
        private set

    private var locationService: AndroidLocationService? = null

    override suspend fun getCurrentUserLocation() {
        val service = locationService
        // Coarse alone is enough: the service itself answers with none where it can't locate.
        val anyGranted = permissionsState.revokedPermissions.size < permissionsState.permissions.size
        if (service != null && anyGranted) {
            locationResult = service.getUserCurrentLocationResult()
        } else {
            permissionsState.launchMultiplePermissionRequest()
        }
    }

    suspend fun requestUserLocation(locationService: AndroidLocationService, isLocationRequired: State<Boolean>) {
        this.locationService = locationService
        if (isLocationRequired.value) {
            locationResult = locationService.getUserCurrentLocationResult()
        }
    }
}
