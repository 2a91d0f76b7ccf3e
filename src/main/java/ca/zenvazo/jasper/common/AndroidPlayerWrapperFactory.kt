/*
 * Creates AndroidPlayerWrapper instances for the shared player factory interface. Every
 * createPlayer call builds a new wrapper. All wrappers share the view, DRM level manager and media
 * codec error handler given at construction, while the UI language stream is supplied per call.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlatformPlayerFactory
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class AndroidPlayerWrapperFactory(
    private val view: JasperPlayerViewInterface,
    private val drmLevelManager: DrmLevelManager,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler
) : JasperPlatformPlayerFactory {

    override fun createPlayer(uiLanguage: Publisher<JasperUILanguage>): JasperPlatformPlayer {
        return AndroidPlayerWrapper(
            view,
            drmLevelManager,
            mediaCodecErrorHandler,
            uiLanguage
        )
    }
}
