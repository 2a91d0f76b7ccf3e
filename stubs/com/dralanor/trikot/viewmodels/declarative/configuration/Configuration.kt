// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.configuration

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource

/** Maps the shared code's images to drawables; the app hands its own to [TrikotViewModelDeclarative]. */
interface VMDImageProvider {
    fun resourceIdForResource(resource: VMDImageResource, context: Context): Int?
}

/** Maps the shared code's text styles to Compose styles. */
interface VMDTextStyleProvider {
    @Composable
    fun textStyleForResource(resource: VMDTextStyleResource): TextStyle?
}

/** Where the declarative views look up images and text styles. */
object TrikotViewModelDeclarative {
    var imageProvider: VMDImageProvider = object : VMDImageProvider {
        override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? = null
    }
        private set

    var textStyleProvider: VMDTextStyleProvider = object : VMDTextStyleProvider {
        @Composable
        override fun textStyleForResource(resource: VMDTextStyleResource): TextStyle? = null
    }
        private set

    fun initialize(imageProvider: VMDImageProvider, textStyleProvider: VMDTextStyleProvider = this.textStyleProvider) {
        this.imageProvider = imageProvider
        this.textStyleProvider = textStyleProvider
    }
}
