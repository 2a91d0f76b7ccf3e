package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.extensions.mapToDataState
import com.evtara.media.sdk.repository.IapPlanRepository
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.model.IAPPlan
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * The plans the brand sells in the app's store, from user management. Each subscription asks again:
 * pending first, then the plans or the error.
 */
@Single
@Instrumented
internal class IapPlanRepositoryImpl(
    private val userManagementApi: UserManagementApi,
) : IapPlanRepository {
    override fun fetchPlans(): Publisher<DataState<List<IAPPlan>, Throwable>> =
        userManagementApi.iapPlans().mapToDataState()
}
