// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.resource

/** An image named by the shared code; the app's ImageViewModelResourceProvider maps it to a drawable. */
interface TrikotImageResource {
    companion object {
        /** The resource that shows nothing. */
        val none: TrikotImageResource get() = NoTrikotImageResource
    }
}

typealias ImageResource = TrikotImageResource

/** The image resource that shows nothing. */
object NoTrikotImageResource : TrikotImageResource

/** A text style named by the shared code; the app's TextAppearanceSpanResourceProvider maps it to a span. */
interface TextAppearanceResource {
    companion object {
        val none: TextAppearanceResource = object : TextAppearanceResource {}
    }
}
