// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.properties

/** An image named by the shared code; the app's VMDImageProvider maps it to a drawable. */
interface VMDImageResource {
    companion object {
        val none: VMDImageResource = object : VMDImageResource {}
    }
}

/** An image to show: a local resource, or a url with a placeholder while it loads. */
sealed class VMDImageDescriptor {
    data class Local(val imageResource: VMDImageResource) : VMDImageDescriptor()
    data class Remote(val url: String?, val placeholderImageResource: VMDImageResource = VMDImageResource.none) : VMDImageDescriptor()
}

/** A colour with channels 0-255 and an alpha 0-1. */
data class VMDColor(val red: Int, val green: Int, val blue: Int, val alpha: Float = 1f) {
    /** The colour as AARRGGBB hex digits after [prefix], e.g. "#FFC8102E". */
    fun hexARGB(prefix: String = ""): String =
        prefix + listOf(Math.round(alpha * 255), red, green, blue).joinToString("") { "%02X".format(it) }

    companion object {
        val none = VMDColor(0, 0, 0, 0f)
    }
}

/** A text style named by the shared code; the app's VMDTextStyleProvider maps it. */
interface VMDTextStyleResource

object VMDNoTextStyleResource : VMDTextStyleResource

interface VMDSpanTransform

data class VMDSpanStyleResourceTransform(val textStyle: VMDTextStyleResource) : VMDSpanTransform

/** One styled range of a text: [range] holds character indices, its last one excluded. */
data class VMDRichTextSpan(val range: IntRange, val transform: VMDSpanTransform)

enum class VMDKeyboardType {
    Default, Number, Email
}

enum class VMDKeyboardReturnKeyType {
    Default, Search, Next, Done
}

enum class VMDTextContentType {
    None, EmailAddress, Name, FamilyName, TelephoneNumber
}

/** How far a progress view has come: a fraction from 0 to 1, or none when indeterminate. */
data class VMDProgressDetermination(val progress: Float? = null) {
    /** [progress] done of [total], as a fraction; a total of 0 gives none done. */
    constructor(progress: Int, total: Int) : this(if (total == 0) 0f else progress.toFloat() / total)

    companion object {
        val Indeterminate = VMDProgressDetermination()
    }
}
