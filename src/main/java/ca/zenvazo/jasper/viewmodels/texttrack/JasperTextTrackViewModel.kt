package ca.zenvazo.jasper.viewmodels.texttrack

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The closed captions shown over the player: one label with the current cues, hidden while
 * captions are off or empty.
 */
@JasperInternalAPI
interface JasperTextTrackViewModel : ViewModel {
    val textTrackLabel: LabelViewModel

    /** A null listener stops the availability updates. */
    fun setUpTextTrackViewListener(listener: JasperTextTrackViewListener?)
}
