/*
 * Two-valued record of whether user location access is granted or denied.
 */
package com.evtara.media.sdk.model.domain.location

enum class UserLocationAccessState {
    GRANTED,
    DENIED
}
