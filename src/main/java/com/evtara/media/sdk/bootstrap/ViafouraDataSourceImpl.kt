/*
 * Types the hot data source base to ViafouraBootstrap and, unlike the other classes here, takes
 * its MemoryCacheDataSource from the caller and hands it unchanged to the base constructor.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.ExpiringValue
import com.evtara.media.sdk.datasource.ViafouraDataSource
import com.evtara.media.sdk.model.viafoura.ViafouraBootstrap
import com.dralanor.trikot.datasources.MemoryCacheDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The cache is typed by ExpiringExecutableDataSourceRequest keys and ExpiringValue entries, both
 * over ViafouraBootstrap, matching the base's type argument.
 */
@Instrumented
class ViafouraDataSourceImpl(source: MemoryCacheDataSource<ExpiringExecutableDataSourceRequest<ViafouraBootstrap>, ExpiringValue<ViafouraBootstrap>>) : ExpiringExecutableHotDataSource<ViafouraBootstrap>(source),
    ViafouraDataSource
