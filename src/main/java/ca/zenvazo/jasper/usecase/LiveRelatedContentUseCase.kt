package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContent
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/**
 * A use case that retrieves the list of content that is related to a current live content.
 *
 */
public interface LiveRelatedContentUseCase {
    /**
     * Fetches the list of content related to the current content.
     *
     * @param shouldFilterLockedContent Indicates whether locked content must be filtered in the [DataState.Data].
     * @return State: Loading, Data or Error.
     */
    public fun fetchLiveRelatedContent(
        shouldFilterLockedContent: Boolean
    ): Publisher<DataState<List<JasperContent>, Throwable>>
}
