/*
 * Declares a data source contract whose expiring executable request and expiring value both carry
 * a list of game status events.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeasonMatchUpsDataSource : DataSource<ExpiringExecutableDataSourceRequest<List<SealedGameEventStatus.GameStatusEvent>>, ExpiringValue<List<SealedGameEventStatus.GameStatusEvent>>>
