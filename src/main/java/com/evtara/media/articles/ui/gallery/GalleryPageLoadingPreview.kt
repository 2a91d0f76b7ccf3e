package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.articles.preview.AcVMDViewModelFactoryPreview

// Preview content; the factory preview argument is not used by the loading state.
internal val loadingPreview: @Composable (AcVMDViewModelFactoryPreview) -> Unit = {
    GalleryPageLoading(modifier = Modifier.fillMaxSize())
}
