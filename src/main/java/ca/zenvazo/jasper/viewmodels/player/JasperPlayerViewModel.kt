/*
 * Describes the player screen's view model as a set of overlay components, each exposed as a
 * read-only property. These cover errors, loading, stall recovery, break skipping, ads, preview,
 * controls, side panels, TV panels, caption styling, end screen, up-next, toast and others. Shared
 * state is published reactively: the open panel, display size, overlay visibility time and whether
 * the styling modal is open. The open panel is observed through currentlyOpenedPanel and dismissed
 * through closeOpenedPanel. Two hooks, onTvFocusChanged and onFirstPresentation, receive focus
 * changes and the first presentation.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperBannerAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperAccessibilityOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperEndScreenOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.popup.JasperConfirmationPopupViewModel
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsComponent
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryComponent
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperTextTrackStylingModalComponent
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsComponent
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayComponent
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import kotlin.time.Duration
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperPlayerViewModel : ViewModel {
    val errorOverlayComponent: JasperErrorOverlayComponent
    val loadingOverlayComponent: JasperLoadingOverlayComponent
    /**
     * Typed only as the base ViewModel, unlike its neighbours, so callers get just the generic
     * view-model contract.
     */
    val bufferingIndicatorViewModel: ViewModel
    val stallRecoveryComponent: JasperStallRecoveryComponent
    val skipBreaksComponent: JasperSkipBreaksComponent
    val debugOverlayComponent: JasperDebugOverlayComponent
    val performanceOverlayComponent: JasperPerformanceOverlayComponent
    val endScreenOverlayComponent: JasperEndScreenOverlayComponent
    val bannerAdOverlayComponent: JasperBannerAdOverlayComponent
    val confirmationPopupViewModel: JasperConfirmationPopupViewModel
    val pauseAdOverlayComponent: JasperPauseAdOverlayComponent
    val previewOverlayComponent: JasperPreviewOverlayComponent
    val controlOverlayComponent: JasperControlOverlayComponent
    /**
     * Nullable even though JasperPanel has a NONE constant, so observers must accept both null and
     * NONE as values.
     */
    val currentlyOpenedPanel: Publisher<JasperPanel?>
    fun closeOpenedPanel()
    val settingsComponent: JasperSettingsComponent
    val contentSwitcherOverlayComponent: JasperContentSwitcherOverlayComponent
    val infoOverlayComponent: JasperInfoOverlayComponent
    val languageOverlayComponent: JasperLanguageOverlayComponent
    /**
     * A generic action wrapper parameterised with JasperTvRemoteAction as the kind of remote event
     * it carries.
     */
    val tvRemoteAction: JasperViewModelTvAction<JasperTvRemoteAction>
    val tvPanelsComponent: JasperTvPanelsComponent
    /**
     * The web caption-styling modal; whether it is open is also exposed separately through
     * isTextTrackStylingModalOpen.
     */
    val webTextTrackStylingModalComponent: JasperTextTrackStylingModalComponent
    val accessibilityOverlayComponent: JasperAccessibilityOverlayComponent
    val liveBackgroundOverlayComponent: JasperLiveBackgroundOverlayComponent
    val minimizedPlayerOverlayComponent: JasperMinimizedPlayerOverlayComponent
    val textTrackViewModel: JasperTextTrackViewModel
    /**
     * Published rather than fixed, so layouts can follow size changes over the player's lifetime.
     */
    val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>
    /**
     * The value is a kotlin Duration, so readers take the time through its unit accessors and do
     * not treat it as a raw number.
     */
    val overlayVisibilityDurationInMilliseconds: Publisher<Duration>
    val blackoutOverlayComponent: JasperBlackoutOverlayComponent
    val toastOverlayComponent: JasperToastOverlayComponent
    val upNextOverlayComponent: JasperUpNextOverlayComponent

    val keyboardShortcutsViewModel: JasperKeyboardShortcutsViewModel

    // region helpers
    val feedbackActionImageViewModel: ImageViewModel
    /**
     * A Boolean publisher for the styling modal's open state, kept with the helpers rather than
     * the components.
     */
    val isTextTrackStylingModalOpen: Publisher<Boolean>
    // endregion
    fun onTvFocusChanged()

    // region - actions
    fun onFirstPresentation()
    // endregion
}
