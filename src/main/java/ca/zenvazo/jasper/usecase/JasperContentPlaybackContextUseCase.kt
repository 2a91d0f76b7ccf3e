package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

/**
 * A use case designed to perform all necessary operations for fetching the details of a given content.
 *
 */
@JasperInternalAPI
public interface JasperContentPlaybackContextUseCase {
    /**
     * @param id The content's ID you want to get the details from.
     * @param destination The Jasper destination.
     * @param encryptedLocation The user's current location. It must be encrypted.
     * @return An object that holds all relevant data for a given content.
     */
    public fun fetchPlaybackContextById(
        id: String,
        destination: String,
        playbackLanguage: String,
        encryptedLocation: String?
    ): Publisher<DataState<JasperContentPlaybackContext, Throwable>>

    /**
     * Returns a publisher that never emits unless overridden.
     *
     * @param destination The Jasper destination.
     */
    public fun getContentList(
        playbackLanguage: String,
        destination: String,
        searchValue: String? = null,
        idList: String? = null,
        extraParams: Map<String, String> = emptyMap(),
        liveStreamOnly: Boolean
    ): Publisher<List<JasperContentPlaybackContext>> = Publishers.never()
}
