package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher

/** The cast remote controller's buttons as its configurators set them up over the cast session. */
class CastRemoteControlsTest {
    /** A cast session whose state the test moves; records what the remote asks of it. */
    private class Session : JasperCastRemoteUseCase by JasperCastRemoteUseCase.none {
        val calls = mutableListOf<String>()
        val live = Publishers.behaviorSubject(false)
        val adSession = Publishers.behaviorSubject(false)
        val state = Publishers.behaviorSubject(JasperCastPlayerState.PLAYING)
        val audio = Publishers.behaviorSubject(listOf(audio("en")))
        override val isLive: Publisher<Boolean> = live
        override val isAdSessionActive: Publisher<Boolean> = adSession
        override val castPlayerState: Publisher<JasperCastPlayerState> = state
        override val audioTracks: Publisher<List<JasperPlayerTrack.Audio>> = audio
        override val textTracks: Publisher<List<JasperPlayerTrack.Text>> =
            Publishers.behaviorSubject(listOf(JasperPlayerTrack.Text(language = "en", subtitleType = JasperPlayerSubtitleType.NONE)))
        override fun skipBackward() {
            calls += "skip backward"
        }
    }

    private class Panels : BaseCastViewModelImpl.Delegate {
        val opened = mutableListOf<String>()
        override fun openInfoPanel() { opened += "info" }
        override fun openContentSwitcher() { opened += "content switcher" }
        override fun openLanguagePanel() { opened += "language" }
        override fun close() { opened += "close" }
    }

    private val cancellables = CancellableManager()

    private fun MutableButtonViewModel.tap() = action.subscribe(cancellables) { it.execute() }

    private fun MutableButtonViewModel.hiddenValues() = mutableListOf<Boolean>().also { seen ->
        hidden.subscribe(cancellables) { seen += it }
    }

    @Test
    fun skipBackwardIsHiddenWhileLiveDuringAnAdOrOnceEndedAndSkipsOnlyWhileShown() {
        val session = Session()
        val button = MutableButtonViewModel()
        SkipBackwardButtonConfigurator(DefaultI18N(), JasperCastRemoteViewModelImpl(session)).invoke(button)
        val hidden = button.hiddenValues()

        button.tap()
        session.live.value = true
        button.tap()
        session.live.value = false
        session.adSession.value = true
        session.adSession.value = false
        session.state.value = JasperCastPlayerState.ENDED

        assertEquals(listOf(false, true, false, true, false, true), hidden)
        assertEquals(listOf("skip backward"), session.calls)
    }

    @Test
    fun languageButtonShowsOnceASecondLanguageIsOfferedAndOpensTheLanguagePanel() {
        val session = Session()
        val panels = Panels()
        val remote = JasperCastRemoteViewModelImpl(session).apply { delegate = panels }
        val button = MutableButtonViewModel()
        LanguageButtonSetup(DefaultI18N(), remote).invoke(button)
        val hidden = button.hiddenValues()

        session.audio.value = listOf(audio("en"), audio("fr"))
        button.tap()
        val close = MutableButtonViewModel()
        CloseButtonConfigurator(DefaultI18N(), remote).invoke(close)
        close.tap()

        assertEquals(listOf(true, false), hidden)
        assertEquals(listOf("language", "close"), panels.opened)
    }

    private companion object {
        fun audio(language: String) =
            JasperPlayerTrack.Audio(language = language, isDescribedVideo = false, isSurroundSound = false)
    }
}
