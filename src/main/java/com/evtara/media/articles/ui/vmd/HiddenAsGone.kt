/*
 * Shows the content only while the view model is not hidden, and emits nothing when it is; the
 * receiver form calls the same function with itself.
 */
package com.evtara.media.articles.ui.vmd

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

@Composable
fun HiddenAsGone(
    viewModel:  VMDViewModel,
    content: @Composable () -> Unit,
) {
    // This reads observed state, so a change of isHidden recomposes this call and adds or removes
    // the content.
    val isHidden = viewModel.observeAsState(VMDViewModel::isHidden).isTrue()
    if (isHidden) {
        return
    } else {
        content()
    }
}

private fun State<Boolean>.isTrue() = value

/** The receiver form of [HiddenAsGone]: [content] only while this view model is not hidden. */
@Composable
@JvmName("HiddenAsGoneReceiver")
fun VMDViewModel.HiddenAsGone(content: @Composable () -> Unit) = HiddenAsGone(this, content)
