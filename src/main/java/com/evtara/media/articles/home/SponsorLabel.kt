package com.evtara.media.articles.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/** The sponsor block's label, in the article's caption style. */
@Composable
fun SponsorLabel(label: VMDTextViewModel) {
    VMDText(
        viewModel = label,
        color = ArticleTheme.colors.captionText,
        fontSize = 12.sp,
        style = ArticleTheme.typography.primary,
    )
}

/** The view model's current image as a painter: a remote image loaded from its url, or the local resource. */
@Composable
fun VMDImageViewModel.toPainter(): Painter {
    val image by observeAsState(VMDImageViewModel::image)
    return when (val descriptor = image) {
        is VMDImageDescriptor.Remote -> rememberAsyncImagePainter(descriptor.url)
        is VMDImageDescriptor.Local -> descriptor.imageResource.painterResource()
    }
}
