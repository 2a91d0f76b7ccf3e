/*
 * Specializes the hot data source base for lists of SealedGameEventStatus.GameStatusEvent and
 * implements GameStatusListDataSource with no added fields or overrides.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.GameStatusListDataSource
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GameStatusListDataSourceImpl : ExpiringExecutableHotDataSource<List<SealedGameEventStatus.GameStatusEvent>>(), GameStatusListDataSource
