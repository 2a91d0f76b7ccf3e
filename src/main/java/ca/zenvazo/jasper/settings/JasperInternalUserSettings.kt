/*
 * Declares a read-write contract for user playback, audio, caption, language and network
 * preferences, which implementing classes back with their own storage.
 */
package ca.zenvazo.jasper.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperInternalUserSettings {

    /**
     * Every property is nullable, so readers must handle null for each setting; the interface sets
     * no defaults or value ranges.
     */
    var playbackSpeed: Float?
    var volume: Int?
    var muted: Boolean?
    var qualityLevel: String?
    var closedCaptionsActive: Boolean?
    var closedCaptionsStyle: String?
    var closedCaptionsCoordinates: String?
    var describedVideoActive: Boolean?
    var surroundSoundActive: Boolean?
    var audioLanguage: String?
    var textLanguage: String?
    var tvClosedCaptionsStyle: String?
    var wifiOnly: Boolean?

}
