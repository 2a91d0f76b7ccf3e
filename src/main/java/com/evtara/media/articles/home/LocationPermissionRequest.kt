/*
 * Adapts a web view model to the permission interface, answering each location permission request
 * with the model's suspending callback.
 */
package com.evtara.media.articles.home

import com.evtara.media.articles.ui.web.RequestPermissionInterface
import com.evtara.media.articles.viewmodel.content.AcWebViewModel

internal class LocationPermissionRequest(private val model: AcWebViewModel) : RequestPermissionInterface {
    override suspend fun onRequestLocationPermission(): Boolean {
       return model.onLocationPermissionRequest.invoke()
    }
}
