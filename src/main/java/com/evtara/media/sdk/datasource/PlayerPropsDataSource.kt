/*
 * Declares a data source typed to expiring player-props requests and expiring player-props values.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.PlayerPropsResponse
import com.dralanor.trikot.datasources.DataSource

interface PlayerPropsDataSource:
    DataSource<
            ExpiringExecutableDataSourceRequest<PlayerPropsResponse>,
            ExpiringValue<PlayerPropsResponse>
            >
