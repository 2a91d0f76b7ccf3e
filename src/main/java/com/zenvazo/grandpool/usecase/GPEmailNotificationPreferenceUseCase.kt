/*
 * Declares the contract for changing a pooler's email notification setting, with success or a
 * Throwable reported through a DataState.
 */
package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPEmailNotificationPreferenceUseCase {
    suspend fun updateEmailNotificationPreference(
        poolerId: Int,
        active: Boolean
    ): DataState<Unit, Throwable>
}
