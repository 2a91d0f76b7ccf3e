/*
 * Creates and remembers a LocationRequestState tied to the app's location service and runtime
 * permissions. The service comes from the current Koin scope and is cast to the Android
 * implementation, whose permission list drives the permissions state. Once every permission is
 * granted, a one-shot location lookup writes its result into the remembered state.
 */
package com.evtara.media.articles.ui.components

import android.location.Location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.evtara.media.articles.service.AcAndroidLocationService
import com.evtara.media.articles.service.AcLocationService
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import org.koin.compose.currentKoinScope

@Composable
fun rememberLocationRequestState(): LocationRequestState {
    val scope = currentKoinScope()
    val locationService = remember(scope) {
        // The cast throws if the scope binds a different AcLocationService implementation.
        scope.get<AcLocationService>() as AcAndroidLocationService
    }
    
    val permissionsState = rememberMultiplePermissionsState(
        permissions = locationService.permissionsToRequest().toList()
    )
    
    val locationState = remember(permissionsState) {
        LocationRequestState(permissionsState)
    }
    
    val permissionGranted = permissionsState.allPermissionsGranted
    
    // Keyed on the grant flag, so the effect restarts whenever the flag flips. When permissions
    // are revoked, the body does nothing.
    LaunchedEffect(permissionGranted) {
        if (permissionsState.allPermissionsGranted) {
            locationService.getUserCurrentLocation { acLocation ->
                locationState.locationState = LocationState.Set(
                    acLocation?.let { 
                        // Only latitude and longitude are copied into a platform Location with no
                        // provider. A null result stays null inside Set.
                        Location(null as String?).apply {
                            latitude = it.latitude
                            longitude = it.longitude
                        }
                    }
                )
            }
        }
    }
    
    return locationState
}
