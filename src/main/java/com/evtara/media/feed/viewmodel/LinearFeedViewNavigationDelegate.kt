/*
 * Linear-feed delegate type that adds nothing to PageFeedViewNavigationListener.
 */
package com.evtara.media.feed.viewmodel

public interface LinearFeedViewNavigationDelegate : PageFeedViewNavigationListener
