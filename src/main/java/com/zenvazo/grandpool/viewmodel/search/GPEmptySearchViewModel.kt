/*
 * Defines a search-content view model for an empty search, exposing one image view model and
 * separate title and subtitle text view models.
 */
package com.zenvazo.grandpool.viewmodel.search

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface GPEmptySearchViewModel: GPSearchContentViewModel {
    val image: VMDImageViewModel
    val title: VMDTextViewModel
    val subtitle: VMDTextViewModel
}
