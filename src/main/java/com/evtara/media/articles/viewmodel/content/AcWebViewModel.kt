/*
 * Describes web content to load: an optional base URL, the HTML, an optional MIME type, and a
 * suspend location-permission callback.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcWebViewModel : VMDViewModel {
    val baseUrl: String?
    val html: String
    val mimeType: String?
    val onLocationPermissionRequest: suspend () -> Boolean
}
