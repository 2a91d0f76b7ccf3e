/*
 * Declares a source that streams the view data for the more page's sections.
 */
package com.evtara.media.sdk.usecase.more

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

@Instrumented
interface MorePageUseCase {
    fun getSections(): Flow<MorePageViewData>
}
