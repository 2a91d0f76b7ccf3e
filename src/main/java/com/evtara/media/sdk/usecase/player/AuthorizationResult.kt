/*
 * Names the two network kinds a successful playback authorization reports.
 */
package com.evtara.media.sdk.usecase.player

enum class AuthorizationResult {
    WIFI,
    MOBILE,
}
