/*
 * Declares a list view model whose items are ButtonListItemViewModel entries, adding nothing else.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ListViewModel

interface TabListViewModel: ListViewModel<ButtonListItemViewModel>
