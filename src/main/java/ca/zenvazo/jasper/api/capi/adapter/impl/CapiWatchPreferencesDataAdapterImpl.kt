/*
 * Supplies watch preferences for CAPI sources without storing or fetching anything. Both
 * operations ignore their request and resolve at once with WatchPreferences.NotSet.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.player.models.WatchPreferences

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CapiWatchPreferencesDataAdapterImpl : WatchPreferencesDataAdapter {
    override fun getWatchPreferences(request: WatchPreferencesDataAdapter.GetWatchPreferencesRequest): Promise<WatchPreferences> =
        Promise.resolve(WatchPreferences.NotSet)

    /**
     * Discards the requested preferences and still reports NotSet, so a caller reading back after
     * an update sees no change.
     */
    override fun updateWatchPreferences(request: WatchPreferencesDataAdapter.SetWatchPreferencesRequest): Promise<WatchPreferences> =
        Promise.resolve(WatchPreferences.NotSet)
}
