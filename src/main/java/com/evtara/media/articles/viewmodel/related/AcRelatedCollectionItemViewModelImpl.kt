/*
 * Builds one related-collection item from article view data at construction time, choosing the
 * visible fields from the collection type. The description is shown only for leader profiles,
 * while section, date and bookmark button are shown only for more-stories collections. Texts and
 * elapsed dates are computed once against the clock at creation, so they do not refresh later. The
 * bookmark state flow produces one accessibility action whose label switches between bookmark and
 * unbookmark and which delegates to the bookmark button. Selecting the item opens article detail
 * with the whole collection converted to related articles, then reports a shelf-content analytics
 * event.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.shared.AcAccessibilityAction
import com.evtara.media.articles.viewmodel.shared.AcBookmarkButton
import com.evtara.media.utils.formatter.ElapsedTimeFormat
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

@Instrumented
class AcRelatedCollectionItemViewModelImpl(
    coroutineScope: CoroutineScope,
    relatedCollection: ArticleViewData.RelatedCollection,
    relatedCollectionItems: List<ArticleViewData.RelatedCollectionItem>,
    relatedCollectionItem: ArticleViewData.RelatedCollectionItem,
    bookmarkArticlesEnabled: Boolean,
    navigationListener: AcMainNavigationListener,
    analyticsContext: AcAnalyticsContext.ArticleContext,
    analyticsReceiver: AcAnalyticsReceiver,
    bookmarkUseCase: AcBookmarkUseCase,
    i18N: I18N,
    onBookmarkAdded: () -> Unit
) : BaseAcRelatedCollectionItemViewModelImpl(emptyList(), coroutineScope), AcRelatedCollectionItemViewModel {

    /**
     * The item id doubles as the list identifier and seeds the image identifier, so id 42 gives
     * "image:42".
     */
    override val identifier = relatedCollectionItem.id

    private val elapsedTimeFormat = ElapsedTimeFormat(i18N)
    /**
     * Delegated to a lazy, so the full collection is mapped to related articles only on the first
     * tap and then reused by this instance.
     */
    private val relatedArticles by relatedArticlesLazy(relatedCollectionItems)

    /**
     * Only these two types change the visible fields; any other type shows just the image and the
     * title.
     */
    private val isMoreStories = relatedCollection.relatedCollectionType == ArticleViewData.RelatedCollectionType.MORE_STORIES
    private val isLeaderProfile = relatedCollection.relatedCollectionType == ArticleViewData.RelatedCollectionType.LEADER_PROFILE

    private val bookmarkActions = bookmarkUseCase.isBookmarkedFlow(relatedCollectionItem.id).map { isBookmarked ->
        listOf(
            AcAccessibilityAction(
                label = i18N.get(
                    if (isBookmarked) {
                        AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY
                    } else {
                        AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY
                    }
                ),
                action = {
                    bookmarkButton?.actionBlock?.invoke()
                    true
                }
            )
        )
    }

    override val image = AcResizableImageViewModelImpl(
        relatedCollectionItem.resizableImage,
        AcImageResource.UP_NEXT_PLACEHOLDER,
        null,
        coroutineScope,
        "image:$identifier"
    )
    /**
     * Spoken order is title, description, section, then elapsed date, with nulls and hidden fields
     * dropped, so a more-stories item with title "A", section "B" and a date reads "A, B, "
     * followed by the spoken date.
     */
    override val accessibilityText = listOfNotNull(
        relatedCollectionItem.title,
        relatedCollectionItem.description.takeIf { isLeaderProfile },
        relatedCollectionItem.section.takeIf { isMoreStories },
        relatedCollectionItem.displayDate?.let { elapsedTimeFormat.formatElapsedTimeForAccessibility(it, Clock.System.now()) }.takeIf { isMoreStories }
    ).joinToString(", ")
    override val title = relatedCollectionItem.title
    override val description = relatedCollectionItem.description.takeIf { isLeaderProfile }

    // An empty entry leaves a trailing separator when a date is shown next to the section
    override val section = listOfNotNull(
        relatedCollectionItem.section,
        "".takeIf { relatedCollectionItem.displayDate != null }
    ).joinToString(" | ").takeIf { it.isNotBlank() && isMoreStories }
    override val displayDate = relatedCollectionItem.displayDate?.let { elapsedTimeFormat.formatElapsedTime(it, Clock.System.now()) }.takeIf { isMoreStories }
    /**
     * Created only when bookmarking is enabled and the collection is more stories; otherwise null.
     */
    override val bookmarkButton = AcBookmarkButton(
        i18N = i18N,
        coroutineScope = coroutineScope,
        articleId = relatedCollectionItem.id,
        articleTitle = relatedCollectionItem.title,
        bookmarkUseCase = bookmarkUseCase,
        onBookmarkAdded = onBookmarkAdded
    ).takeIf { bookmarkArticlesEnabled && isMoreStories }
    /**
     * Navigation runs before the analytics call; the tracking id joins the collection and context
     * ids, so "c1" and "a9" give "c1-a9".
     */
    override val actionBlock = {
        navigationListener.navigateToArticleDetail(
            currentArticleId = relatedCollectionItem.id,
            relatedArticles = relatedArticles,
            analyticsContext = analyticsContext,
            fromMoreArticle = true
        )
        analyticsReceiver.onArticleShelfContentViewed(
            analyticsContext,
            relatedCollectionItem.id,
            relatedCollectionItem.description.orEmpty(),
            relatedCollection.title,
            "${relatedCollection.id}-${analyticsContext.id}",
            relatedCollectionItem.index,
            0
        )
    }

    /**
     * Must stay below the bookmarkButton initializer, because initializers run in declaration
     * order and the button would still read as null here; without a button no bookmark action is
     * bound.
     */
    init {
        if (bookmarkButton != null) {
            bindAccessibilityActions(bookmarkActions)
        }
    }

    companion object {
        private fun relatedArticlesLazy(relatedCollectionItems: List<ArticleViewData.RelatedCollectionItem>) = lazy {
            relatedCollectionItems.map {
                AcRelatedArticle(
                    id = it.id,
                    resizableImageUrl = it.resizableImage?.sourceImageUrl,
                    headline = it.title,
                    summary = it.description,
                    formattedDate = it.displayDate,
                    sectionName = it.section,
                    type = it.type
                )
            }
        }
    }
}
