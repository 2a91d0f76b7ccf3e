/*
 * Reads a bundled app asset as text and delivers it through a reactive publisher. loadAssetFile
 * hands a factory to ColdPublisher, and the factory calls startAssetLoad. That builds an
 * executable publisher, runs it straight away, and emits either the whole file text or the error
 * raised.
 */
package ca.talveno.mobile.android.common

import android.content.Context
import com.evtara.media.sdk.datasource.AssetDataSource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class AndroidAssetDataSource(applicationContext: Context) : AssetDataSource {

    private val appContext = applicationContext

    override fun loadAssetFile(path: String): Publisher<String> {
        return ColdPublisher<String> { startAssetLoad(appContext, path, it) }
    }

    companion object {

        private fun startAssetLoad(appContext: Context, path: String, cancellableManager: CancellableManager): Publisher<String> {
            return object : BaseExecutablePublisher<String>() {
                override fun internalRun(cancellableManager: CancellableManager) {
                    try {
                        // use closes the reader and the asset stream under it, even when readText
                        // throws.
                        val text = appContext.assets.open(path).bufferedReader().use { reader ->
                            reader.readText()
                        }
                        dispatchSuccess(text)
                    } catch (e: Throwable) {
                        dispatchError(e)
                    }
                }
            }.also { it.execute() }
        }
    }
}
