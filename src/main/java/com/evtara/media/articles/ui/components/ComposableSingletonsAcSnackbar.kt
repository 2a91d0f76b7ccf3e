/*
 * Holds two shared snackbar composables, each created once and read from this object: a host
 * renderer and a close icon.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.kword.KWord

internal object `ComposableSingletons$AcSnackbarKt` {
  /**
   * Passes each SnackbarData unchanged to AcSnackbar, which does all the drawing.
   */
  internal val `lambda$1459465182`: @Composable (SnackbarData) -> Unit = { snackbarData ->
    AcSnackbar(snackbarData)
  }

  /**
   * The label is fetched through KWord.get each time this runs rather than being stored once.
   */
  internal val `lambda$-831482439`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = KWord.get(AcKWordTranslation.AC_CLOSE),
      tint = ArticleTheme.colors.primaryImageTintColor
    )
  }
}
