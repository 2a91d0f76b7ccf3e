/*
 * Ties the generic search contract to group results of type GPSearchGroupViewData.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPSearchGroupViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPGroupsSearchUseCase : GPSearchUseCase<GPSearchGroupViewData>
