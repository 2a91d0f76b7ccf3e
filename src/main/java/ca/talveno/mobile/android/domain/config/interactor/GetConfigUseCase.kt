/*
 * Exposes the configuration repository's fetch as an RxJava Observable of data states, so callers
 * can reach it through the UseCase interface.
 */
package ca.talveno.mobile.android.domain.config.interactor

import ca.talveno.mobile.android.domain.common.UseCase

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.dralanor.trikot.datasources.DataState

import io.reactivex.Observable

import javax.inject.Inject

class GetConfigUseCase @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) : UseCase<Any, DataState<Configuration, Throwable>> {

    /**
     * The parameter is ignored, and fromPublisher adapts the Reactive Streams publisher, so each
     * DataState it emits passes through unchanged.
     */
    override fun execute(parameter: Any): Observable<DataState<Configuration, Throwable>> {
        return Observable.fromPublisher(configurationRepository.fetchConfiguration())
    }
}
