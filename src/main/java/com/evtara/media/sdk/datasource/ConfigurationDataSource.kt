/*
 * Data source contract for Configuration, using plain executable requests and unwrapped values,
 * with no expiry.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource

public interface ConfigurationDataSource : DataSource<ExecutableDataSourceRequest<Configuration>, Configuration>
