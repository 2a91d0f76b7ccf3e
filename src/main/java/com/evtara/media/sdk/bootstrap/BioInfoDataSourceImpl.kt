/*
 * Implements BioInfoDataSource with the generic expiring hot base, carrying a plain
 * string-to-string map instead of a response model.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.BioInfoDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Nothing is overridden, so all behaviour comes from the parent.
 */
@Instrumented
internal class BioInfoDataSourceImpl : ExpiringExecutableHotDataSource<Map<String,String>>(), BioInfoDataSource
