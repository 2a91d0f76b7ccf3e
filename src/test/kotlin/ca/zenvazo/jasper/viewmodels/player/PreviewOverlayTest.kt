package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.resource.ImageFlowProviderImpl
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayState
import ca.zenvazo.jasper.viewmodels.player.preview.impl.PreviewOverlayComponentImpl
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test

class PreviewOverlayTest {
    @Test
    fun previewOfTheLoadedContentIsReadyAndItsPlayButtonStartsThePlayer() {
        val tvOverlayHidden = Publishers.behaviorSubject(false)
        var plays = 0
        val metadata = JasperContentMetadata(
            JasperContentPlaybackContext(id = "c1", name = "Pilot"),
            contentPackageId = "p1",
            durationInSeconds = 60f,
        )
        // Built as the player view model builds it: its metadata and thumbnail, the TV overlay's
        // hidden flag, the player's play.
        val viewModel = PreviewOverlayComponentImpl(
            i18n = DefaultI18N(),
            previewOverlayHidden = tvOverlayHidden,
            playButtonAction = { plays++ },
            previewContentMetadata = Publishers.behaviorSubject(PreviewContentMetadata(metadata, "https://thumb")),
            isFullscreen = Publishers.behaviorSubject(true),
            controlsShouldBeAccessible = Publishers.behaviorSubject(false),
            brandImageFlowProvider = ImageFlowProviderImpl(),
            timerFactory = FoundationConfiguration.timerFactory,
        ).viewModel
        val hidden = mutableListOf<Boolean>()
        viewModel.hidden.subscribe(CancellableManager()) { hidden += it }
        val state = mutableListOf<JasperPreviewOverlayState>()
        viewModel.previewOverlayState.subscribe(CancellableManager()) { state += it }
        val playHidden = mutableListOf<Boolean>()
        viewModel.playButton.hidden.subscribe(CancellableManager()) { playHidden += it }

        viewModel.playButton.action.subscribe(CancellableManager()) { it.execute(Unit) }
        tvOverlayHidden.value = true

        assertEquals(listOf(JasperPreviewOverlayState.READY), state)
        assertEquals(listOf(false), playHidden)
        assertEquals(1, plays)
        assertEquals(listOf(false, true), hidden)
    }
}
