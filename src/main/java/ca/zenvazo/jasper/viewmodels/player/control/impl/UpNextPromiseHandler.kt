/*
 * Handles a click on the next-content button by waiting for loaded up-next data and passing it to
 * UpNextSuccessHandler.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class UpNextPromiseHandler(
    private val upNextData: Publisher<DataState<out Any>>,
    private val onSelected: (String, JasperPlaybackSessionContext) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Each click builds a new Promise. filterIsData drops states that are not Data, so the
        // success handler runs only with loaded up-next metadata.
        Promise.from(upNextData.filterIsData()).onSuccess(UpNextSuccessHandler(onSelected))
    }
}
