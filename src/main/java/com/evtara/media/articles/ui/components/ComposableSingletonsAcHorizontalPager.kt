/*
 * Keeps one shared BoxScope composable that emits nothing, for slots that need content but should
 * stay blank.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AcHorizontalPagerKt` {
  // Empty placeholder content
  internal val `lambda$-405293378`: @Composable BoxScope.() -> Unit = {}
}
