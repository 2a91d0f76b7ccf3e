/*
 * Registers a pooler from contact details, age group and newsletter consent, returning the created
 * Pooler or the error in a data state; email may be omitted.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPAgeGroup
import com.zenvazo.grandpool.model.Pooler
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPCreatePoolerUseCase {
    suspend fun createPooler(
        emailNewsletter: Boolean,
        ageGroup: GPAgeGroup,
        phone: String,
        firstName: String,
        lastName: String,
        email: String? = null,
    ): DataState<Pooler, Throwable>
}
