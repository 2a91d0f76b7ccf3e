/*
 * Exposes a PauseableScope to composable content through a static composition local. Content with
 * no provider above it reads a default scope from createDefaultPauseableScope instead.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

val LocalPauseableScope = staticCompositionLocalOf<PauseableScope> { createDefaultPauseableScope() }

@Composable
fun PauseableScope(
    scope: PauseableScope = remember { PauseableScope() },
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalPauseableScope provides scope,
        content = content
    )
}

private fun createDefaultPauseableScope() = PauseableScope()
