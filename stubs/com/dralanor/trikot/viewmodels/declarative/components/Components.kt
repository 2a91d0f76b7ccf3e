// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDProgressDetermination
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextContentType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

interface VMDTextViewModel : VMDViewModel {
    val text: String
    val spans: List<VMDRichTextSpan>
}

interface VMDHtmlTextViewModel : VMDViewModel {
    val html: String
    /** Runs on a link tapped inside the HTML, with its URL; null leaves links to the platform. */
    val urlActionBlock: ((String) -> Unit)?
        get() = null
}

interface VMDButtonViewModel<C : VMDContent> : VMDViewModel {
    val content: C
    val isEnabled: Boolean
    val isLoading: Boolean
    val actionBlock: () -> Unit
}

interface VMDImageViewModel : VMDViewModel {
    val image: VMDImageDescriptor
    val contentDescription: String?
}

/** A list of elements told apart by their identifier. */
abstract class VMDListViewModel<E : VMDIdentifiableContent>(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope) {
    abstract val elements: List<E>
}

interface VMDPickerViewModel<E : VMDIdentifiableContent> : VMDViewModel {
    val elements: List<E>
    var selectedIndex: Int
    val isEnabled: Boolean
}

interface VMDTextFieldViewModel : VMDViewModel {
    val text: String
    val placeholder: String
    val isEnabled: Boolean
    val keyboardType: VMDKeyboardType
    val keyboardReturnKeyType: VMDKeyboardReturnKeyType
    val contentType: VMDTextContentType?
    val autoCorrect: Boolean

    /** Called by the view as the user types; [formatText] gives what the field then shows. */
    fun onValueChange(text: String)
    fun formatText(text: String): String
    fun onReturnKeyTap()
}

interface VMDToggleViewModel<C : VMDContent> : VMDViewModel {
    val content: C
    val label: C get() = content
    val isOn: Boolean
    val isEnabled: Boolean

    /** Called by the view when the user flips the toggle. */
    fun onValueChange(isOn: Boolean)
}

interface VMDLoadingViewModel : VMDViewModel {
    val isLoading: Boolean
}

interface VMDProgressViewModel : VMDViewModel {
    val determination: VMDProgressDetermination
}

enum class VMDSnackbarDuration {
    SHORT, LONG, INDEFINITE
}

data class VMDSnackbarViewData(val text: String, val duration: VMDSnackbarDuration = VMDSnackbarDuration.SHORT)
