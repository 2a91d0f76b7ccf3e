/*
 * A data source keyed by MemoryDataSourceRequest, adding one call to clean all resources.
 */
package ca.zenvazo.jasper.datasources.memorycache

import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MemoryDataSource<T> : DataSource<MemoryDataSourceRequest, T> {
    fun cleanAllResources()
}
