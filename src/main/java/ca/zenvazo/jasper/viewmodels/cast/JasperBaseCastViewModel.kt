/*
 * Declares the view models every cast screen exposes: a seek bar, play-pause, backward and forward
 * buttons, title, subtitle and message labels, language, caption and described-video buttons, info
 * and content-switcher buttons, a banner-ad dismiss button and a keyboard shortcut action.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperKeyboardShortcut
import ca.zenvazo.jasper.viewmodels.base.JasperViewModelAction
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public interface JasperBaseCastViewModel : ViewModel {
    public val seekbar: JasperSeekBarViewModel
    public val playPauseButton: ButtonViewModel
    public val infoButton: ButtonViewModel
    public val contentTitleLabel: LabelViewModel
    public val contentSubtitleLabel: LabelViewModel
    public val contentSwitcherButton: ButtonViewModel
    public val castMessage: LabelViewModel
    /**
     * Receives keyboard shortcuts, so a cast screen can respond to key input as well as to taps.
     */
    public val keyboardAction: JasperViewModelAction<JasperKeyboardShortcut>
    public val backwardButton: ButtonViewModel
    public val forwardButton: ButtonViewModel
    public val languagesButton: ButtonViewModel
    public val closedCaptionsButton: ButtonViewModel
    public val describedVideoButton: ButtonViewModel
    public val dismissBannerAdButton: ButtonViewModel
}
