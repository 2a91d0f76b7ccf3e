package ca.zenvazo.jasper.common.ui.overlay

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState

/**
 * Tells the view model how a load of its image ended. A mutable image view model publishes it (its views hide on an
 * error); other kinds keep no load state.
 */
internal fun ImageViewModel.setImageState(state: ImageState) {
    (this as? MutableImageViewModel)?.imageState?.value = state
}
