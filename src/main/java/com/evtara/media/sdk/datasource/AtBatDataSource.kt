/*
 * Data source contract for at-bat data, keyed by expiring executable requests and yielding
 * ExpiringValue-wrapped AtBatResponse.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.AtBatResponse
import com.dralanor.trikot.datasources.DataSource

public interface AtBatDataSource : DataSource<ExpiringExecutableDataSourceRequest<AtBatResponse>, ExpiringValue<AtBatResponse>>
