/*
 * Reads and writes per-content watch preferences (audio track, text track and described-video
 * choice) through the RTE watch preferences repository. That repository already returns promises,
 * so no CancellableManager is involved. Successful results are mapped into the player's
 * WatchPreferences model. A failure from either the read or the write is swallowed and resolved as
 * WatchPreferences.NotSet, so callers of these two methods do not receive a repository failure as
 * a rejection.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.api.rte.mapper.RteWatchPreferencesContentMapper
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository
import ca.zenvazo.jasper.player.models.WatchPreferences

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RteWatchPreferencesDataAdapterImpl(
    private val rteWatchPreferencesRepository: RteWatchPreferencesRepository
) : WatchPreferencesDataAdapter {

    override fun getWatchPreferences(request: WatchPreferencesDataAdapter.GetWatchPreferencesRequest): Promise<WatchPreferences> {
        return rteWatchPreferencesRepository.getWatchPreferences(request.contentId, request.originalLanguage, request.refreshCache)
            .onSuccessReturn { watchPreferences ->
                onWatchPreferencesLoaded(watchPreferences)
            }.onErrorReturn {
                // onErrorReturn is chained after onSuccessReturn, so it also catches a failure
                // raised while mapping, not only a repository error.
                onWatchPreferencesError(it)
            }
    }

    override fun updateWatchPreferences(request: WatchPreferencesDataAdapter.SetWatchPreferencesRequest): Promise<WatchPreferences> {
        return rteWatchPreferencesRepository.setWatchPreferences(
            request.contentId,
            request.originalLanguage,
            request.audioTrackLanguageCode,
            request.isDescribedVideo,
            request.textTrackLanguageCode
        )
            .onSuccessReturn { watchPreferences ->
                onWatchPreferencesUpdated(watchPreferences)
            }.onErrorReturn {
                onUpdateWatchPreferencesError(it)
            }
    }

    private fun onWatchPreferencesLoaded(watchPreferences: RteWatchPreferences): Promise<WatchPreferences> {
        return Promise.resolve(RteWatchPreferencesContentMapper.mapNotNull(watchPreferences))
    }

    /**
     * The error is discarded and NotSet is returned as a successful value.
     */
    private fun onWatchPreferencesError(error: Throwable): Promise<WatchPreferences> {
        return Promise.resolve(WatchPreferences.NotSet)
    }

    private fun onWatchPreferencesUpdated(watchPreferences: RteWatchPreferences): Promise<WatchPreferences> {
        return Promise.resolve(RteWatchPreferencesContentMapper.mapNotNull(watchPreferences))
    }

    /**
     * A failed update also resolves to NotSet, so the caller cannot tell a rejected save apart
     * from preferences that were never set.
     */
    private fun onUpdateWatchPreferencesError(error: Throwable): Promise<WatchPreferences> {
        return Promise.resolve(WatchPreferences.NotSet)
    }
}
