/*
 * Declares a navigation delegate type that adds no members to LinearFeedViewNavigationDelegate.
 */
package com.evtara.media.sdk.viewmodel.arcxplinear

import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationDelegate

public interface ArcxpLinearPageFavouritesNavigationDelegate : LinearFeedViewNavigationDelegate
