/*
 * Contract for a debug screen exposing two text components: a GraphQL status value and its label.
 */
package com.evtara.media.articles.viewmodel.debug

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcDebugViewModel: VMDViewModel {
    fun getGraphqlStatus(): VMDTextViewModel
    fun getGraphqlStatusLabel(): VMDTextViewModel
}
