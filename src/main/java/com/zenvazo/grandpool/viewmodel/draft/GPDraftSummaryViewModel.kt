/*
 * Declares, as an interface extending VMDLifecycleViewModel, what a summary screen binds to: a
 * navigation bar, a snackbar flow, a list of selected performer items, a title and a submit
 * button, plus two shared string constants.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface GPDraftSummaryViewModel : VMDLifecycleViewModel {
    val navBar: GPNavBarViewModel
    /**
     * Values in this flow may be null, so collectors must accept null.
     */
    val snackBar: VMDFlow<VMDSnackbarViewData?>
    val table: VMDListViewModel<GPDraftSelectedPerformerItemViewModel>
    val title: VMDTextViewModel
    val submitButton: VMDButtonViewModel<VMDContent>

    /**
     * These are compile-time string constants, readable without any instance.
     */
    companion object {
        const val NAVIGATION_ID_DRAFT_SUMMARY = "draftSummary"
        const val RESULT_KEY_DRAFT_INDEX = "index"
    }
}
