/*
 * Data source contract returning a bare Boolean, with no expiring wrapper.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource

public interface BlackoutDataSource : DataSource<ExecutableDataSourceRequest<Boolean>, Boolean>
