package ca.talveno.mobile.android.web

import android.webkit.PermissionRequest

/**
 * Grants a page's request to play protected media (the videos the web pages embed); returns false,
 * leaving the request to WebChromeClient's default (denied), when it asks for anything else too.
 */
internal fun handlePermissionRequest(request: PermissionRequest): Boolean {
    val resources = request.resources
    if (resources.isEmpty() || resources.any { it != PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID }) return false
    request.grant(resources)
    return true
}
