/*
 * Builds the cast overlay label shown while media plays on a remote device. The cast player state
 * picks the label text: a translated end-of-playback message once casting has ended, otherwise the
 * translated casting-to text followed by the device's friendly name. The label's visibility
 * depends only on the player display size and the platform check.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperCastOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class JasperCastOverlayViewModelImpl(
    i18n: I18N,
    castDeviceFriendlyName: Publisher<String>,
    platform: JasperPlatform,
    private val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
    castRemoteUseCase: JasperCastRemoteUseCase
) : MutableViewModel(), JasperCastOverlayViewModel {
    /**
     * True only when the cast player state is ENDED. It chooses the message text below and does
     * not feed the label's hidden flag.
     */
    private val castStateHidden = castRemoteUseCase.castPlayerState.map { state ->
        state == JasperCastPlayerState.ENDED
    }
    override val castMessage = label {
        // Recomputed from the latest device name and ended flag. For example, name "Den TV" with a
        // state other than ENDED gives the CASTING_TO translation, a space, then "Den TV".
        text = safeCombine(castDeviceFriendlyName, castStateHidden).map {
            val deviceFriendlyName = it.first
            val shouldShowMessageIndicatingEnd = it.second

            if (shouldShowMessageIndicatingEnd)
                i18n.get(JasperKWordTranslation.CASTING_END_PLAYBACK_MESSAGE)
            else
                "${i18n.get(JasperKWordTranslation.CASTING_TO)} $deviceFriendlyName"
        }

        // Hidden only when the size is SMALL or MINI and isWeb(false) returns true. Any other size
        // keeps the label visible on every platform.
        hidden = playerViewDisplaySize.map { playerSize ->
            val isOnSmallPlayer = listOf(JasperPlayerViewDisplaySize.SMALL, JasperPlayerViewDisplaySize.MINI).contains(playerSize)
            isOnSmallPlayer && platform.isWeb(false)
        }
    }
}
