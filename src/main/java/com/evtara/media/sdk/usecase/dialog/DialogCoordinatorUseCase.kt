/*
 * Contract for taking the next pending dialog, which is null when none is queued, and for
 * recording that a given dialog was shown.
 */
package com.evtara.media.sdk.usecase.dialog

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DialogCoordinatorUseCase {
    fun dequeueDialog(): DialogCoordinatorDestination?
    fun markAsSeen(destination: DialogCoordinatorDestination, analyticsContext: AnalyticsContext? = null)
}
