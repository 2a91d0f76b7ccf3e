// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use. The component models the view models hold.
package com.dralanor.pilot.components

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** An image named by the shared code; the app's PilotImageResourceProvider paints it. */
interface PilotImageResource

/** A text style named by the shared code; the app's PilotTextStyleResourceProvider gives it. */
interface PilotTextStyleResource

/** A button: what it shows, whether it can be used, what it reads to accessibility, what it does. */
class PilotButton<T>(
    val content: StateFlow<T>,
    val isEnabled: StateFlow<Boolean> = MutableStateFlow(true),
    val accessibilityInfo: StateFlow<PilotAccessibilityInfo?> = MutableStateFlow(null),
    val action: () -> Unit,
) {
    /** A button whose content is [content]'s value when it is made. */
    constructor(content: () -> T, action: () -> Unit) : this(MutableStateFlow(content()), action = action)
}

/** An image at [url], with [placeholderImageResource] shown while it loads or when it fails. */
data class PilotRemoteImage(
    val url: String?,
    val placeholderImageResource: PilotImageResource? = null,
    val contentDescription: String? = null,
) {
    val imageUrl: String? get() = url
}

/** An image whose url depends on the size it is drawn at, in pixels. */
class PilotResizableRemoteImage(
    val imageUrlGetter: (width: Int?, height: Int?) -> String?,
    val placeholderImageResource: PilotImageResource? = null,
    val contentDescription: String? = null,
) {
    /** The url for a size in pixels; null for a side that is not bounded. */
    fun url(width: Int?, height: Int?): String? = imageUrlGetter(width, height)

    val placeholder: PilotImageResource? get() = placeholderImageResource
}

/** A switch showing [label], on while [isOn] says so; the user's flips go to [onSwitchToggled]. */
class PilotSwitch<T>(
    private val isOnFlow: StateFlow<Boolean>,
    val label: T,
    private val onToggle: (Boolean) -> Unit,
) {
    /** The identifier the switch was made with, if any. */
    var id: String? = null
        private set

    /** A switch named [id] whose state [viewModel] holds. */
    constructor(id: String, label: T, viewModel: ToggleableSwitchViewModel) :
        this(viewModel.isChecked, label, viewModel::onToggled) {
        this.id = id
    }

    fun isOn(): StateFlow<Boolean> = isOnFlow

    fun onSwitchToggled(isOn: Boolean) = onToggle(isOn)

    fun onCheckedChange(checked: Boolean) = onToggle(checked)
}

/** A switch's own state: on while [isChecked] says so; flips are taken only while [isEnabled]. */
class ToggleableSwitchViewModel(isChecked: Boolean, val isEnabled: Boolean = true) {
    val isChecked: MutableStateFlow<Boolean> = MutableStateFlow(isChecked)

    fun onToggled(isOn: Boolean) {
        if (isEnabled) isChecked.value = isOn
    }
}
