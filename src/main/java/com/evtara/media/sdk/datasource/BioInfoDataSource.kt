/*
 * Data source contract whose expiring value is a plain string-to-string map.
 */
package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.DataSource

public interface BioInfoDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<Map<String, String>>, ExpiringValue<Map<String, String>>>
