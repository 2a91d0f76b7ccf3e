/*
 * Pooler search use case: the generic search contract, typed to pooler search view data.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPSearchPoolerViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPoolersSearchUseCase : GPSearchUseCase<GPSearchPoolerViewData>
