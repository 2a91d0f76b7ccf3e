/*
 * Wraps a row index as a plain function. Invoking it pops with a "draftSummary" result whose
 * "index" extra holds that index as a string, which draftIndex reads back.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult

internal class PopToDraftSummaryAction(
    private val impl: GPDraftSummaryViewModelImpl,
    private val index: Int
) : () -> Unit {

    private fun popToDraftSummary() {
        impl.navigationController.pop(
            result = VMDNavigationResult(
                navigationId = "draftSummary",
                extra = mapOf("index" to index.toString())
            )
        )
    }

    override fun invoke() = popToDraftSummary()
}
