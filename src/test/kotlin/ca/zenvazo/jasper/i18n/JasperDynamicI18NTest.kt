package ca.zenvazo.jasper.i18n

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The player's strings as the bootstrap builds them: the translation files read by I18NHelper,
 * the host's overrides on top, following the UI language.
 */
class JasperDynamicI18NTest {
    private val language = Publishers.behaviorSubject(JasperUILanguage.EN)

    private fun i18n(overrides: Map<JasperUILanguage, Map<String, String>> = emptyMap()) =
        JasperDynamicI18NImpl(language, I18NHelper, overrides, CancellableManager())

    @Test
    fun stringsComeFromTheFilesAndFollowTheLanguage() {
        val i18n = i18n(
            mapOf(
                JasperUILanguage.EN to mapOf("accessibility_play_button" to "Play"),
                JasperUILanguage.FR to mapOf("accessibility_play_button" to "Lecture"),
            )
        )

        assertEquals("Play", i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON])
        language.value = JasperUILanguage.FR
        assertEquals("Lecture", i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON])
        assertEquals(
            "Broadcast channel name: CTV",
            i18n.t(JasperKWordTranslation.ACCESSIBILITY_BROADCAST_CHANNEL_NAME, "channelName" to "CTV"),
        )
    }

    @Test
    fun anOverrideReplacesOnlyItsKey() {
        val i18n = i18n(mapOf(JasperUILanguage.EN to mapOf("accessibility_back_button" to "Return")))

        assertEquals("Return", i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON])
        assertEquals("Audio", i18n[JasperKWordTranslation.ACCESSIBILITY_AUDIO_BUTTON])
    }
}
