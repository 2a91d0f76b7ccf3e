package com.evtara.media.sdk.usecase

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface SmartIdUseCase {
    /**
     * Display Smart ID for UI consumption.
     */
    val displaySmartIdFlow: Flow<String?>

    /**
     * Display public IP for debug UI.
     */
    val displayPublicIPFlow: Flow<String?>

    /**
     * This suspends and can yield null. getCachedSmartId returns the stored value without
     * suspending.
     */
    suspend fun tryResolveSmartId(): String?

    /**
     * Returns the cached smart ID synchronously.
     */
    fun getCachedSmartId(): String?

    /**
     * Clear cached data.
     */
    fun clearCache()
}
