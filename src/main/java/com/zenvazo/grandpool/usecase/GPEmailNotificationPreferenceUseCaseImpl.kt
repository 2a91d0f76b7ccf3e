/*
 * Implements the email preference contract: it wraps the flag in a preferences request and passes
 * it to the pooler repository along with the pooler id. Koin's Single annotation registers one
 * shared instance.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPUpdatePoolerPreferencesRequest
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPEmailNotificationPreferenceUseCaseImpl(private val poolerRepository: GPPoolerRepository): GPEmailNotificationPreferenceUseCase {
    override suspend fun updateEmailNotificationPreference(poolerId: Int, active: Boolean) =
        poolerRepository.updatePoolerPreferences(poolerId, GPUpdatePoolerPreferencesRequest(active))

}
