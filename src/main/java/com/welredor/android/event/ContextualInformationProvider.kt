/*
 * Declares a source of cohort lists and per-URL contextual information, with cohorts exposed as
 * coroutine Flows and the lookup as a suspend function.
 */
package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ContextualInformation
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.rxSingle

public interface ContextualInformationProvider {
    public fun appNexusCohorts(): Flow<List<String>>

    public fun contextualCohorts(): Flow<List<String>>

    public suspend fun contextualInformation(
        url: String,
        eventProperties: EventProperties?
    ): ContextualInformation

    /**
     * Rx bridge: rxSingle runs the suspend lookup on subscription and turns its result or
     * exception into the Single's success or error, so implementers need only provide
     * contextualInformation.
     */
    public fun contextualInformationSingle(
        url: String,
        eventProperties: EventProperties?
    ): Single<ContextualInformation> = rxSingle { contextualInformation(url, eventProperties) }

    public fun gamCohorts(): Flow<List<String>>
}
