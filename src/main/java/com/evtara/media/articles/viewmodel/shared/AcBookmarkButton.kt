/*
 * Drives a bookmark toggle button for one article. The button starts with unbookmarked content,
 * then binds to the use case's isBookmarkedFlow, so the icon, selected flag and accessibility
 * strings follow the stored bookmark state. A tap launches an IO coroutine that reads the current
 * state and removes or adds the bookmark. The flow's next emission then updates the button.
 */
package com.evtara.media.articles.viewmodel.shared

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The content passed to the superclass shows the unbookmarked state until the flow first emits.
 */
@Instrumented
class AcBookmarkButton(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    articleId: String,
    articleTitle: String?,
    bookmarkUseCase: AcBookmarkUseCase,
    onBookmarkAdded: () -> Unit
) : VMDButtonViewModelImpl<AcSelectableImageContent>(
    coroutineScope,
    AcSelectableImageContent(
        i18N[AcKWordTranslation.AC_BOOKMARK_BUTTON_TEXT],
        AcImageResource.BOOKMARK_ICON,
        selected = false,
        contentDescription = i18N[AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY]
    )
) {
    init {
        // Each emission rebuilds the whole content object. The text stays fixed, while the icon,
        // selected flag and both descriptions switch on isBookmarked.
        bindContent(
            bookmarkUseCase
                .isBookmarkedFlow(articleId)
                .map { isBookmarked ->
                    AcSelectableImageContent(
                        i18N[AcKWordTranslation.AC_BOOKMARK_BUTTON_TEXT],
                        if (isBookmarked) {
                            AcImageResource.BOOKMARK_FILLED_ICON
                        } else {
                            AcImageResource.BOOKMARK_ICON
                        },
                        selected = isBookmarked,
                        contentDescription = i18N[
                            if (isBookmarked) {
                                AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY
                            } else {
                                AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY
                            }
                        ],
                        valueDescription = i18N[
                            if (isBookmarked) {
                                AcKWordTranslation.AC_BOOKMARK_BUTTON_VALUE_ON
                            } else {
                                AcKWordTranslation.AC_BOOKMARK_BUTTON_VALUE_OFF
                            }
                        ]
                    )
                }
        )
        setActionBlock {
            coroutineScope.launch(CommonDispatchers.IO) {
                // The state is read from the use case at tap time, not from the displayed content,
                // so the toggle matches stored state even before the flow has emitted.
                if (bookmarkUseCase.isBookmarked(articleId)) {
                    // A null title is passed as an empty string.
                    bookmarkUseCase.unbookmarkArticle(articleId, articleTitle.orEmpty())
                } else {
                    bookmarkUseCase.bookmarkArticle(articleId, articleTitle.orEmpty())
                    // This runs only after adding a bookmark, never after removal, and it runs
                    // inside the IO coroutine.
                    onBookmarkAdded()
                }
            }
        }
    }
}
