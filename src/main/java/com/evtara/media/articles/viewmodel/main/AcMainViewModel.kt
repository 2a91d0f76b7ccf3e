/*
 * Declares the state and actions of the article reader's main screen: the font size, a list of
 * article page view models with current and initial indices, nullable StateFlows for two swipe
 * tutorials and a toast, and handlers for swiping, sharing, fullscreen changes, width changes and
 * dismissal.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.viewmodel.toast.AcToastContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface AcMainViewModel : VMDViewModel {
    val acFontSize: AcFontSize
    val articles: VMDListViewModel<AcArticlePageViewModel>
    val currentArticleIndex: Int
    val initialArticleIndex: Int
    val swipeNavigationTutorial: StateFlow<AcSwipeNavigationTutorialContent?>
    val swipeToCloseTutorial: StateFlow<AcSwipeNavigationTutorialContent?>
    val toastMessage: StateFlow<AcToastContent?>
    /**
     * Returns whether the page for articleId was handled by this view model;
     * AcMainViewModelController opens a separate article detail through its delegate only when
     * this returns false.
     */
    fun navigateToPage(articleId: String, fromMoreArticle: Boolean): Boolean
    fun onArticleFullscreenChanged(isArticleFullscreen: Boolean)
    fun onArticleShared(sharePlatform: String)
    fun onDismiss()
    fun onSwipeBetweenArticle(direction: AcSwipeDirection)
    fun setArticleIndex(index: Int)
    fun setBodyContentWidth(width: Float)
}
