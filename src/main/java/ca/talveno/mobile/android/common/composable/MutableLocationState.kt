/*
 * Builds a remembered LocationState from the location-permission state and the injected location
 * service. A flag set by the permission result recreates the MutableLocationState and restarts an
 * effect that requests the user's location, passing the collected location-required flag. Before
 * any permission result arrives, nothing is requested.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import ca.talveno.mobile.android.location.AndroidLocationService

import com.evtara.media.articles.service.AcLocationService
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.koin.compose.koinInject

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberLocationState(requiresLocationFlow: StateFlow<Boolean>): LocationState {
    // Becomes true once the permission request has returned a result
    val permissionState = remember { mutableStateOf(false) }
    val locationPermissionState = rememberMultiplePermissionsState(
        permissions = AndroidLocationService.locationPermissions.toList(),
        onPermissionsResult = {
            permissionState.value = true
        }
    )

    // Keyed on the flag, so a fresh MutableLocationState wrapping the permission state is built
    // once the permission result arrives.
    val hasPermission = remember(permissionState.value) {
        MutableLocationState(locationPermissionState)
    }

    val locationService = koinInject<AcLocationService>() as AndroidLocationService
    val isLocationRequired = requiresLocationFlow.collectAsState(false)

    val result = remember { locationService.getUserLocationResultValue() }
    val coroutineScope = rememberCoroutineScope()

    // Reruns when the flag or the required value changes. The request is launched in the
    // composition's scope, so it is not cancelled when this effect restarts.
    LaunchedEffect(result, permissionState.value, isLocationRequired.value) {
        if (permissionState.value) {
            coroutineScope.launch { hasPermission.requestUserLocation(locationService, isLocationRequired) }
        }
    }

    return hasPermission
}
