package com.evtara.media.um.viewmodel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

/*
 * Builders of the user-management screens' view models: each runs its block on the new view
 * model before returning it.
 */

fun label(block: MutableLabelViewModel.() -> Unit): MutableLabelViewModel = MutableLabelViewModel().apply(block)

fun button(block: MutableButtonViewModel.() -> Unit): MutableButtonViewModel = MutableButtonViewModel().apply(block)

fun inputText(block: MutableInputTextViewModel.() -> Unit): MutableInputTextViewModel = MutableInputTextViewModel().apply(block)

fun <T : ListItemViewModel> list(block: MutableListViewModel<T>.() -> Unit): MutableListViewModel<T> =
    MutableListViewModel<T>().apply(block)

/** An image view model always showing [resource]. */
fun imageResource(resource: TrikotImageResource, block: MutableImageViewModel.() -> Unit = {}): MutableImageViewModel =
    MutableImageViewModel(simpleImageFlowProvider(imageResource = resource)).apply(block)
