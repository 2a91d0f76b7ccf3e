package com.welredor.android.config

import com.welredor.android.common.RepositoryAdapter
import com.welredor.android.config.api.ConfigApi
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches the workspace's configuration and keeps the last one fetched; while the server can't be
 * reached the kept one is used.
 */
internal class ConfigRepository @Inject constructor(
    private val configApi: ConfigApi,
    private val repositoryAdapter: RepositoryAdapter<SdkConfiguration>,
) {
    fun getConfiguration(workspaceId: String): Single<SdkConfiguration> =
        configApi.getConfiguration(workspaceId)
            .doOnSuccess(repositoryAdapter::store)
            .onErrorResumeNext { error ->
                repositoryAdapter.get()?.let { Single.just(it) } ?: Single.error(error)
            }

    @Suppress("UNUSED_PARAMETER")
    fun clear(workspaceId: String) {
        repositoryAdapter.clear()
    }
}
