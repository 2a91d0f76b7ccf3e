/*
 * Pairs an optional body widget view model with an identifier supplied by the caller; the content
 * may be null.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcWidgetBodyContentViewModelImpl(
    override val content: AcBodyWidgetViewModel?,
    override val identifier: String,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.WidgetContent
