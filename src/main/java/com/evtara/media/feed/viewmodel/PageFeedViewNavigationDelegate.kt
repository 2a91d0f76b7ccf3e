/*
 * A delegate type that is the feed navigation listener and adds no methods of its own.
 */
package com.evtara.media.feed.viewmodel

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PageFeedViewNavigationDelegate : PageFeedViewNavigationListener
