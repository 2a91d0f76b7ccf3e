/*
 * Single type for list items that also act as buttons.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface ButtonListItemViewModel : ListItemViewModel, ButtonViewModel {
}
