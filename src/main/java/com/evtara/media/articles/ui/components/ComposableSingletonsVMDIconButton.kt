/*
 * Holds one shared composable that draws a VMDImageContent as an untinted image with no padding.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

internal object `ComposableSingletons$VMDIconButtonKt` {
  /**
   * painterResource runs with the image as receiver, and contentDescription is passed positionally
   * as Image's second argument.
   */
  internal val `lambda$-1014524943`: @Composable (VMDImageContent) -> Unit = {
    val painter = with(it.image) { painterResource() }
    Image(
      painter,
      it.contentDescription
    )
  }
}
