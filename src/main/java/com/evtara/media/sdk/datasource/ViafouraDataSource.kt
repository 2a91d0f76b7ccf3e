/*
 * Declares a data source contract mapping an expiring executable request for a ViafouraBootstrap
 * to an expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.viafoura.ViafouraBootstrap
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ViafouraDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<ViafouraBootstrap>, ExpiringValue<ViafouraBootstrap>>
