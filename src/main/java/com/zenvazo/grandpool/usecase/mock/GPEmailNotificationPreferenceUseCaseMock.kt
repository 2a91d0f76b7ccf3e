/*
 * A GPEmailNotificationPreferenceUseCase that ignores the pooler id and flag and always returns a
 * pending DataState, storing nothing.
 */
package com.zenvazo.grandpool.usecase.mock

import com.zenvazo.grandpool.usecase.GPEmailNotificationPreferenceUseCase
import com.dralanor.trikot.datasources.DataState

class GPEmailNotificationPreferenceUseCaseMock : GPEmailNotificationPreferenceUseCase {
    override suspend fun updateEmailNotificationPreference(poolerId: Int, active: Boolean): DataState<Unit, Throwable> {
        return DataState.pending()
    }
}
