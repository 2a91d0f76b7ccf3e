/*
 * Merges the label and list-item contracts into one type without adding members.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

public interface LabelListItemViewModel : LabelViewModel, ListItemViewModel
