/*
 * Returns a pending DataState for any pooler id and flag, so the email preference is never updated
 * and no result or error arrives.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.usecase.GPEmailNotificationPreferenceUseCase
import com.dralanor.trikot.datasources.DataState

class GPEmailNotificationPreferenceUseCasePreview : GPEmailNotificationPreferenceUseCase {
    override suspend fun updateEmailNotificationPreference(poolerId: Int, active: Boolean): DataState<Unit, Throwable> {
        return DataState.pending()
    }
}
