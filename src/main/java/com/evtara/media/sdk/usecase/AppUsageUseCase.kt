/*
 * Contract that reports whether this run is the app's first launch.
 */
package com.evtara.media.sdk.usecase

interface AppUsageUseCase {
    fun isFirstAppLaunch(): Boolean
}
