/*
 * Binds the generic data source to a single GameStatusEvent, requested through an expiring
 * executable request and returned wrapped in ExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GameStatusDataSource : DataSource<ExpiringExecutableDataSourceRequest<SealedGameEventStatus.GameStatusEvent>, ExpiringValue<SealedGameEventStatus.GameStatusEvent>>
