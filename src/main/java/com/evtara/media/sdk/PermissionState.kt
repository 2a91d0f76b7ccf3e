package com.evtara.media.sdk

/**
 * The players' name for the SDK's permission state (com.evtara.media.sdk.permission.PermissionState),
 * which their listeners return and their view models keep. NEVER is a denial Android will no longer
 * ask about ("don't ask again"): only the system settings can grant it then.
 */
typealias PermissionState = com.evtara.media.sdk.permission.PermissionState
