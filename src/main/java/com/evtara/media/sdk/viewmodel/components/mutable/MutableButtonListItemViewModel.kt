/*
 * A button view model that carries a mutable comparable id, so it can serve as an item in a button
 * list.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

open class MutableButtonListItemViewModel(
    override var comparableId: String
) : MutableButtonViewModel(), ButtonListItemViewModel
