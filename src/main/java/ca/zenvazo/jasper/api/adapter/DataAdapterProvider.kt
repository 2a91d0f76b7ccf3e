/*
 * Gathers thirteen data adapters behind one interface as read-only properties, so one provider
 * object can be handed to consumers instead of each adapter separately.
 */
package ca.zenvazo.jasper.api.adapter

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DataAdapterProvider {
    /**
     * Each member is a val only. The contract does not say whether an implementation creates its
     * adapters eagerly or lazily.
     */
    val bookmarkDataAdapter: BookmarkDataAdapter
    val blackoutDataAdapter: BlackoutDataAdapter
    val relatedContentDataAdapter: RelatedContentDataAdapter
    val scheduleDataAdapter: ScheduleDataAdapter
    val seriesDataAdapter: SeriesDataAdapter
    val concurrencyDataAdapter: ConcurrencyDataAdapter
    val upNextDataAdapter: UpNextDataAdapter
    val errorDataAdapter: ErrorDataAdapter
    val watchNextDataAdapter: WatchNextDataAdapter
    val manifestDataAdapter: ManifestDataAdapter
    val previewPlayerDataAdapter: PreviewPlayerDataAdapter
    val watchPreferencesDataAdapter: WatchPreferencesDataAdapter
    val playbackContextDataAdapter: PlaybackContextDataAdapter
}
