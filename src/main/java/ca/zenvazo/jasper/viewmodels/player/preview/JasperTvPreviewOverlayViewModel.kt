package ca.zenvazo.jasper.viewmodels.player.preview

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * The TV form of the preview overlay: a back button beside play, the content's metadata row
 * (year, duration, AGVOT and QFR codes, each with its separator) and the remote's actions.
 */
@JasperInternalAPI
@Instrumented
@OptIn(JasperInternalAPI::class)
public interface JasperTvPreviewOverlayViewModel : JasperPreviewOverlayViewModel {
    public val backButton: ButtonViewModel
    public val backButtonTooltip: LabelViewModel
    public val contentDescription: LabelViewModel
    public val broadcastYear: LabelViewModel
    public val contentDuration: LabelViewModel
    public val contentDurationSeparator: LabelViewModel
    public val agvotCode: LabelViewModel
    public val agvotCodeSeparator: LabelViewModel
    public val qfrCode: LabelViewModel
    public val qfrCodeSeparator: LabelViewModel

    /**
     * The remote's keys, as TvPreviewOverlay translates them.
     */
    public val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    public val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    public val backButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
}
