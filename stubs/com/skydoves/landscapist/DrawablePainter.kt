// Stand-in for landscapist's drawable painter (the registry does not serve it): hands on to
// accompanist's, which does the same work.
package com.skydoves.landscapist

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun rememberDrawablePainter(drawable: Drawable?): Painter =
    com.google.accompanist.drawablepainter.rememberDrawablePainter(drawable)
