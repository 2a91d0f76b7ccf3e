/*
 * Adapts a feed theme provider into the SDK ThemeProvider type.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.sdk.bootstrap.MutableThemeProviderImpl
import com.evtara.media.sdk.bootstrap.ThemeProvider

fun FeedThemeProvider.toSportsThemeProvider(): ThemeProvider {
    // Only isDark is passed on, and each call builds a new MutableThemeProviderImpl.
    return MutableThemeProviderImpl(isDark)
}
