/*
 * Exposes the user's playback settings as mutable properties. Nullable settings may be unset,
 * while caption style, TV caption style and caption coordinates always hold a value.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsCoordinates
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperUserSettingsUseCase {
    var wifiOnly: Boolean?
    var playbackSpeed: Float?
    var surroundSoundActive: Boolean?
    var textLanguage: String?
    var audioLanguage: String?
    var closedCaptionsActive: Boolean?
    var describedVideoActive: Boolean?
    var closedCaptionsStyle: JasperClosedCaptionsStyle
    var tvClosedCaptionsStyle: JasperTvCaptionsStyleConfiguration
    /**
     * Publishes the TV caption style for observers; no other setting here is exposed as a stream.
     */
    val tvClosedCaptionsStylePublisher: Publisher<JasperTvCaptionsStyleConfiguration>
    var qualityLevel: String?
    var volume: Int?
    var muted: Boolean?
    var closedCaptionsCoordinates: JasperClosedCaptionsCoordinates
}
