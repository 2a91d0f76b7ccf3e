/*
 * Suspending hook that asks for location permission and reports whether it was granted.
 */
package com.evtara.media.articles.ui.web

interface RequestPermissionInterface {
    suspend fun onRequestLocationPermission(): Boolean
}
