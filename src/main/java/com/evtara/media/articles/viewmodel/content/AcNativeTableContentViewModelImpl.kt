/*
 * Exposes a native table embed's header and rows to the view as given, with no reshaping.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcNativeTableContentViewModelImpl(
    tableEmbed: ArticleViewData.BodyContent.NativeTableEmbed,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope),
    AcBodyContentViewModel.NativeTableEmbed {

    override val header: List<String> = tableEmbed.header
    override val rows: List<List<String>> = tableEmbed.rows

    /**
     * The identifier is the embed's toString(), so two embeds with the same string form get the
     * same identifier.
     */
    override val identifier: String = tableEmbed.toString()
}
