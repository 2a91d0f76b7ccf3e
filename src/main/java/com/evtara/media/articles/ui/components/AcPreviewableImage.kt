package com.evtara.media.articles.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModel

/**
 * An article image that opens in the fullscreen gallery when tapped (the view model's action).
 */
@Composable
fun AcPreviewableImage(
    image: AcPreviewableImageViewModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
) {
    AcSizedImage(
        image = image.image,
        modifier = modifier.clickable(onClick = image.actionBlock),
        alignment = alignment,
        contentScale = contentScale,
        onState = onState,
    )
}
