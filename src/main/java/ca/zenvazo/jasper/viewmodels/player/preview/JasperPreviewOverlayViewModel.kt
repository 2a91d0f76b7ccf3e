package ca.zenvazo.jasper.viewmodels.player.preview

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * This interface contains a collection of properties to be used by the Preview Overlay interface.
 */
@JasperInternalAPI
@Instrumented
@OptIn(JasperInternalAPI::class)
public interface JasperPreviewOverlayViewModel : ViewModel {
    // region Playback Control
    /**
     * Additional properties for the play button implementation.
     */
    public val playButton: ButtonViewModel
    /**
     * Tooltip text for playButton, kept in the playback control group.
     */
    public val playButtonTooltip: LabelViewModel
    // endregion

    // region Content Metadata
    /**
     * The series subtitle for a piece of content
     */
    public val contentSeriesSubtitle: LabelViewModel

    /**
     * The main title for a piece of content
     */
    public val contentMainTitle: LabelViewModel

    /**
     * The title for a piece of content
     */
    public val contentTitle: LabelViewModel

    // endregion
    // region Background Image
    /**
     * This view model provides the current background image for the preview overlay.
     */
    public val backgroundImage: ImageViewModel
    // endregion

    // region Retry
    /**
     * The [ViewModel] representing an "Error Icon".
     */
    public val errorIcon: ImageViewModel

    /**
     * The [LabelViewModel] representing an "Error Title", to be displayed when an error occurred within the player.
     */
    public val errorTitle: LabelViewModel

    /**
     * The [LabelViewModel] representing an "Error Message", to be displayed when an error occurred within the player.
     */
    public val errorMessage: LabelViewModel

    /**
     * Additional properties for the retry button implementation.
     */
    public val retryButton: JasperStyledButtonViewModel

    /**
     * A [ViewModel] to be displayed in the player, acting as a loading indicator.
     */
    public val loadingIndicator: ViewModel
    // endregion

    public val previewOverlayState: Publisher<JasperPreviewOverlayState>

    /**
     * Hands the overlay the playback request to work with; this interface sets no order relative
     * to subscribing to previewOverlayState.
     */
    public fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest)
}
