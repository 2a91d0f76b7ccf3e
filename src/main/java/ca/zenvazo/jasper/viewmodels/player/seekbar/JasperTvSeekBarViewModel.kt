package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

/**
 * View model of the seek bar specific to Android TV & web TV.
 */
@JasperInternalAPI
public interface JasperTvSeekBarViewModel : JasperSeekBarViewModel {

    /**
     * The seek bar's tooltip view model specific to TV.
     */
    public val tvSeekBarTooltip: JasperTvSeekBarTooltipViewModel

    /**
     * The key down remote action.
     */
    public val keyDownRemoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>

    /**
     * The key up remote action.
     */
    public val keyUpRemoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>

    /**
     * Progress position in milliseconds for the TV seek bar, exposed separately from progress.
     */
    public val tvProgress: Publisher<Long>

    /**
     * Android TV accessibility hint
     */
    public val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>

    /**
     * Android TV accessibility label
     */
    public val androidTvAccessibilityLabel: Publisher<String>

    /**
     * Should current seekbar be set as a button class for a11y
     */
    public val androidTvShouldSetSeekbarAsButtonClass: Publisher<Boolean>

    /**
     * Web view accessibility role
     *
     * Nullable role. It is null when there is no need for role attribute
     */
    public val webTvAccessibilityRole: Publisher<String?>

    /**
     * Called when the seek bar container gains or loses focus. Updates focusState.
     */
    public fun onContainerFocusChanged(isFocused: Boolean)

    /**
     * Which part of the seek bar, if any, currently holds focus.
     */
    public val focusState: Publisher<JasperTvSeekbarFocusState>

    /**
     * Text to be read out by accessibility services.
     */
    public val accessibilityAnnouncementPublisher: Publisher<String>

    /**
     * Starts the TV-specific subscriptions, bound to the given manager's lifetime.
     */
    public fun startMonitoring(playerCancellableManager: CancellableManager)
}
