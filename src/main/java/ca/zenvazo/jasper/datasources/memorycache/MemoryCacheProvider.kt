/*
 * Exposes both memory caches, RTE and CAPI, from a single object.
 */
package ca.zenvazo.jasper.datasources.memorycache

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MemoryCacheProvider {
  val rteMemoryCache: ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache
  val capiMemoryCache: ca.zenvazo.jasper.datasources.memorycache.CapiMemoryCache
}
