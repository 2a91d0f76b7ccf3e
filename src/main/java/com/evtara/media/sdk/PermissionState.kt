package com.evtara.media.sdk

/**
 * The players' answer for a permission they ask for themselves (the phone state, to pause on calls).
 * NEVER is a denial Android will no longer ask about ("don't ask again"): only the system settings
 * can grant it then.
 */
enum class PermissionState {
    GRANTED,
    DENIED,
    NEVER,
}
