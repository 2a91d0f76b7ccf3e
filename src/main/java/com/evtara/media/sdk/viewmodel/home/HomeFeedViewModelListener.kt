/*
 * Gathers highlight and article callbacks into one listener type for the home feed, and adds no
 * members of its own.
 */
package com.evtara.media.sdk.viewmodel.home

import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.widgets.ArticleViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface HomeFeedViewModelListener : HighlightListener, ArticleViewModelListener
