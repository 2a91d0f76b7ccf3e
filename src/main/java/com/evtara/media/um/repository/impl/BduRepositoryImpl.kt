package com.evtara.media.um.repository.impl

import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.model.response.FetchBduProvidersResponse
import com.evtara.media.um.repository.BduRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/** The TV providers a user can sign in with, as the user-management API lists them. */
@Single
@Instrumented
internal class BduRepositoryImpl(
    private val userManagementApi: UserManagementApi,
) : BduRepository {
    override fun fetchProviders(): Publisher<DataState<FetchBduProvidersResponse, Throwable>> =
        userManagementApi.fetchBduProviders().mapToDataState()
}
