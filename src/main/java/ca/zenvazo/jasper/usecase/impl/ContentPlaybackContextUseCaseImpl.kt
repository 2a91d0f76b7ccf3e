/*
 * Builds the content playback requests by combining caller arguments with the current UI language
 * and handing them to the playback context data adapter. Both methods first wait on a promise made
 * from the UI language publisher, then switch to the adapter's publisher, so no request is sent
 * until a UI language has been emitted. The single-context lookup is wrapped into DataState
 * values, while the list lookup returns the adapter's list as a promise.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter.GetContentListRequest
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter.GetPlaybackContextByIdRequest
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.utils.mapToDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class ContentPlaybackContextUseCaseImpl(
    private val playbackContextDataAdapter: PlaybackContextDataAdapter,
    private val uiLanguage: Publisher<JasperUILanguage>
) : JasperContentPlaybackContextUseCase {

    /**
     * The UI language comes from the injected publisher, not from the caller. The adapter's result
     * is converted by mapToDataState, so callers receive a DataState instead of a raw value or
     * error.
     */
    override fun fetchPlaybackContextById(
        id: String,
        destination: String,
        playbackLanguage: String,
        encryptedLocation: String?
    ): Publisher<DataState<JasperContentPlaybackContext, Throwable>> = Promise
        .from(uiLanguage)
        .onSuccessReturn { uiLanguage ->
            playbackContextDataAdapter.getPlaybackContextById(
                GetPlaybackContextByIdRequest(
                    contentId = id,
                    uiLanguage = uiLanguage,
                    playbackLanguage = playbackLanguage,
                    destination = destination,
                    encryptedLocation = encryptedLocation
                )
            )
        }
        .mapToDataState()

    /**
     * The adapter's publisher is wrapped in Promise.from, so callers get one list per call. There
     * is no DataState wrapping here, unlike fetchPlaybackContextById. The UI language, playback
     * language, destination, filters, extra parameters and live-only flag are all passed through
     * unchanged in GetContentListRequest.
     */
    override fun getContentList(
        playbackLanguage: String,
        destination: String,
        searchValue: String?,
        idList: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean
    ): Publisher<List<JasperContentPlaybackContext>> = Promise
        .from(uiLanguage)
        .onSuccessReturn { uiLanguage ->
            Promise.from(
                playbackContextDataAdapter.getContentList(
                    request = GetContentListRequest(
                        uiLanguage = uiLanguage,
                        playbackLanguage = playbackLanguage,
                        destination = destination,
                        searchValue = searchValue,
                        idList = idList,
                        extraParams = extraParams,
                        liveStreamOnly = liveStreamOnly
                    )
                )
            )
        }
}
