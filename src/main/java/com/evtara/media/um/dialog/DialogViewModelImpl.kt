/*
 * Mutable view model that copies each field of a DialogViewData once, at construction.
 */
package com.evtara.media.um.dialog

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DialogViewModelImpl(
    dialogViewData: DialogViewData
) : MutableViewModel(), DialogViewModel {
    /**
     * Plain vals set once, so these never change after construction; the buttons list is the same
     * list object, not a copy.
     */
    override val title: String = dialogViewData.title
    override val message: String = dialogViewData.message
    override val buttons: List<UmDialogButton> = dialogViewData.buttons
    override val input: DialogInput? = dialogViewData.input
}
