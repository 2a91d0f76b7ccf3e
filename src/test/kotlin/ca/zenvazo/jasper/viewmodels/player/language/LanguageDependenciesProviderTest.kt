package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.settings.StoredUserSettings
import ca.zenvazo.jasper.usecase.impl.UserSettingsUseCaseImpl
import ca.zenvazo.jasper.viewmodels.player.language.impl.JasperLanguageViewModelDependenciesProviderImpl
import com.dralanor.trikot.streams.reactive.Publishers
import kotlin.reflect.jvm.isAccessible
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher

/** The language overlay's selections: each is kept in the viewer's settings, then handed to the player. */
class LanguageDependenciesProviderTest {
    /** An implementation of [type] that records the calls it gets; publishers never emit, [answers] override by name. */
    private fun <T> recording(type: Class<T>, calls: MutableList<String>, answers: Map<String, Any> = emptyMap()): T =
        type.cast(
            java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                calls += method.name + (args?.joinToString(prefix = " ") ?: "")
                answers[method.name] ?: when {
                    Publisher::class.java.isAssignableFrom(method.returnType) -> Publishers.never<Any>()
                    method.returnType == Boolean::class.javaPrimitiveType -> false
                    else -> null
                }
            },
        )

    @Test
    fun pickedTracksAreKeptInTheSettingsAndSetOnThePlayer() {
        val settings = UserSettingsUseCaseImpl(StoredUserSettings())
        val platformCalls = mutableListOf<String>()
        val player = JasperKorePlayer(
            recording(JasperPlatformPlayer::class.java, platformCalls),
            recording(JasperConfigurationProvider::class.java, mutableListOf()),
            Publishers.never(),
            recording(KorePlayerDependencyProvider::class.java, mutableListOf(), mapOf("getUserSettingsUseCase" to settings)),
        )
        val provider = JasperLanguageViewModelDependenciesProviderImpl(player, settings)
        val describedFrench = JasperPlayerTrack.Audio(language = "fr", isDescribedVideo = true, isSurroundSound = false)
        platformCalls.clear()

        // The selections are references to the provider's private setters, called as such.
        provider.setAudioTrack.apply { isAccessible = true }.call(describedFrench)
        provider.setTextTrack.apply { isAccessible = true }.call(JasperPlayerTrack.Text.none)

        assertEquals(true, settings.describedVideoActive)
        assertEquals("fr", settings.audioLanguage)
        assertEquals(false, settings.closedCaptionsActive)
        assertEquals(JasperPlayerTrack.Text.none.language, settings.textLanguage)
        assertEquals(listOf("setAudioTrack $describedFrench", "setTextTrack ${JasperPlayerTrack.Text.none}"), platformCalls)
    }
}
