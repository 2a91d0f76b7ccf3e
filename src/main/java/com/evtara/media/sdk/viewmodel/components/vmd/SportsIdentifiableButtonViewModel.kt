/*
 * Adds a string identifier, satisfying SportsIdentifiableContent, and a ButtonType, defaulting to
 * Default, on top of the selectable button's behavior.
 */
package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import kotlinx.coroutines.CoroutineScope

class SportsIdentifiableButtonViewModel<C: VMDContent>(
    content: C,
    override val identifier: String,
    coroutineScope: CoroutineScope,
    val buttonType: ButtonType = ButtonType.Default
) : SportsSelectableButtonViewModelImpl<C>(content, coroutineScope), SportsIdentifiableContent
