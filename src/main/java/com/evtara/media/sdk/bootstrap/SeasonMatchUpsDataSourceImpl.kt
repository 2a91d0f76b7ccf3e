/*
 * Backs SeasonMatchUpsDataSource with the expiring hot base, whose payload is a list of
 * GameStatusEvent values.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.SeasonMatchUpsDataSource
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Shares the GameStatusEvent element type with GameStatusDataSourceImpl but holds a list of them.
 */
@Instrumented
internal class SeasonMatchUpsDataSourceImpl : ExpiringExecutableHotDataSource<List<SealedGameEventStatus.GameStatusEvent>>(), SeasonMatchUpsDataSource
