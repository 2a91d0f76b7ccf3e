/*
 * Stores the player's user preferences in JasperInternalUserSettings. Most values pass straight
 * through, the audio language is lowercased, and the caption coordinates, caption style and TV
 * caption style are kept as JSON strings. Reading a missing or undecodable JSON setting returns
 * the type's default. Setting the TV caption style also pushes the new value to a behavior
 * subject, so subscribers see changes made through this class.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.player.models.JasperClosedCaptionsCoordinates
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.settings.JasperInternalUserSettings
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase

import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import org.reactivestreams.Publisher

@Instrumented
class UserSettingsUseCaseImpl(private val userSettings: JasperInternalUserSettings) : JasperUserSettingsUseCase {

    /**
     * With `ignoreUnknownKeys`, stored JSON that has fields the model lacks still decodes instead
     * of throwing and falling back to the default.
     */
    private fun JsonBuilder.configureJson() {
        isLenient = true
        ignoreUnknownKeys = true
    }

    private val json = Json { configureJson() }

    /**
     * Lowercased on both read and write. Setting "EN" stores "en", and a mixed-case value written
     * to `userSettings` elsewhere still reads back lowercase.
     */
    override var audioLanguage: String?
        get() = userSettings.audioLanguage?.lowercase()
        set(value) {
            userSettings.audioLanguage = value?.lowercase()
        }

    override var closedCaptionsActive: Boolean?
        get() = userSettings.closedCaptionsActive
        set(value) {
            userSettings.closedCaptionsActive = value
        }

    override var closedCaptionsCoordinates: JasperClosedCaptionsCoordinates
        get() = userSettings.closedCaptionsCoordinates?.run {
            // Any decode exception becomes null, so the inner elvis covers malformed JSON and the
            // outer one covers a setting that was never stored. Each read decodes again, with no
            // cache.
            runCatching {
                json.decodeFromString<JasperClosedCaptionsCoordinates>(this)
            }.getOrNull()
                ?: JasperClosedCaptionsCoordinates.default
        } ?: JasperClosedCaptionsCoordinates.default
        set(value) {
            userSettings.closedCaptionsCoordinates = json.encodeToString(value)
        }

    override var closedCaptionsStyle: JasperClosedCaptionsStyle
        get() = userSettings.closedCaptionsStyle?.run {
            runCatching {
                json.decodeFromString<JasperClosedCaptionsStyle>(this)
            }.getOrNull()
                ?: JasperClosedCaptionsStyle.default
        } ?: JasperClosedCaptionsStyle.default
        set(value) {
            userSettings.closedCaptionsStyle = json.encodeToString(value)
        }

    override var describedVideoActive: Boolean?
        get() = userSettings.describedVideoActive
        set(value) {
            userSettings.describedVideoActive = value
        }

    override var muted: Boolean?
        get() = userSettings.muted
        set(value) {
            userSettings.muted = value
        }

    override var playbackSpeed: Float?
        get() = userSettings.playbackSpeed
        set(value) {
            userSettings.playbackSpeed = value
        }

    override var qualityLevel: String?
        get() = userSettings.qualityLevel
        set(value) {
            userSettings.qualityLevel = value
        }

    override var surroundSoundActive: Boolean?
        get() = userSettings.surroundSoundActive
        set(value) {
            userSettings.surroundSoundActive = value
        }

    override var textLanguage: String?
        get() = userSettings.textLanguage
        set(value) {
            userSettings.textLanguage = value
        }

    /**
     * Its initial value comes from the `tvClosedCaptionsStyle` getter at construction. This works
     * only because `json` is declared, and so initialized, above this line.
     */
    private val tvCaptionsStyleSubject = Publishers.behaviorSubject(tvClosedCaptionsStyle)

    private val tvCaptionsStylePublisher: Publisher<JasperTvCaptionsStyleConfiguration> = tvCaptionsStyleSubject

    override var tvClosedCaptionsStyle: JasperTvCaptionsStyleConfiguration
        get() = userSettings.tvClosedCaptionsStyle?.run {
            runCatching {
                json.decodeFromString<JasperTvCaptionsStyleConfiguration>(this)
            }.getOrNull()
                ?: JasperTvCaptionsStyleConfiguration.Default
        } ?: JasperTvCaptionsStyleConfiguration.Default
        set(value) {
            userSettings.tvClosedCaptionsStyle = json.encodeToString(value)
            // The style is persisted before it is emitted. Writes made straight to
            // `userSettings.tvClosedCaptionsStyle` bypass this setter and are not emitted.
            tvCaptionsStyleSubject.value = value
        }

    override var volume: Int?
        get() = userSettings.volume
        set(value) {
            userSettings.volume = value
        }

    override var wifiOnly: Boolean?
        get() = userSettings.wifiOnly
        set(value) {
            userSettings.wifiOnly = value
        }

    /**
     * Exposes the subject only as a `Publisher`, so callers can subscribe but cannot set its
     * value.
     */
    override val tvClosedCaptionsStylePublisher: Publisher<JasperTvCaptionsStyleConfiguration>
        get() = tvCaptionsStylePublisher
}
