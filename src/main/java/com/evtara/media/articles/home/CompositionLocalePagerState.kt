/*
 * LocalPagerPageState falls back to PagerPageState.default() when nothing provides a value;
 * rememberHorizontalPagerState derives whether a given page is the pager's current one.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

val LocalPagerPageState: ProvidableCompositionLocal<PagerPageState> = compositionLocalOf { PagerPageState.default() }

@Composable
fun rememberHorizontalPagerState(
    pagerState: PagerState,
    page: Int,
): State<PagerPageState> {
    return remember(pagerState, page) {
        // Readers update only when the flag flips: for page 2, currentPage going from 0 to 1
        // leaves it false.
        derivedStateOf { PagerPageState(isActivePage = pagerState.currentPage == page) }
    }
}
