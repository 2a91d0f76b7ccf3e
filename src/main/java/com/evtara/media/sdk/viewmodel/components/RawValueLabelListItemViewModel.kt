/*
 * Combines the raw-value label contract with list-item behaviour and adds no members of its own.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ListItemViewModel

interface RawValueLabelListItemViewModel : RawValueLabelViewModel, ListItemViewModel
