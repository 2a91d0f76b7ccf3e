/*
 * Contract for the cast up-next card: title, content and episode labels plus play and dismiss
 * buttons, implemented by CastUpNextViewModelImpl.
 */
package ca.zenvazo.jasper.viewmodels.cast.upnext

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public interface JasperCastUpNextViewModel : ViewModel {
    public val titleLabel: LabelViewModel
    public val contentLabel: LabelViewModel
    public val episodeLabel: LabelViewModel

    /**
     * The implementation wires this to playNextContent and gives it a progress accessibility label
     * built from the up-next item.
     */
    public val playButton: ButtonViewModel

    public val stopButton: ButtonViewModel
}
