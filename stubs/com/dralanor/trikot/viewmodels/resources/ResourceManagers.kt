// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.resources

import android.content.Context
import android.text.ParcelableSpan
import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

interface ImageViewModelResourceProvider {
    fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int?
}

/** Where the binders look up drawables; the app sets its provider at start. */
object ImageViewModelResourceManager {
    /** Gives no drawable until the app sets its own provider. */
    var provider: ImageViewModelResourceProvider = object : ImageViewModelResourceProvider {
        override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? = null
    }
}

interface TextAppearanceSpanResourceProvider {
    fun spanFromResource(resource: TextAppearanceResource, context: Context): ParcelableSpan?
}

object TextAppearanceSpanResourceManager {
    var provider: TextAppearanceSpanResourceProvider? = null
}
