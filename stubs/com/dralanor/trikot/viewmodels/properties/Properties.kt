// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.properties

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/** What a view does when used; the view hands itself (or another context) to [execute]. */
open class ViewModelAction(val action: (actionContext: Any) -> Unit) {
    open fun execute(actionContext: Any? = Unit) = action(actionContext ?: Unit)

    companion object {
        /** An action that does nothing. */
        @JvmField
        val None = ViewModelAction { }

        @get:JvmName("lowerNone")
        val none get() = None
    }
}

/** What the keyboard's action key does in a text field. */
fun interface InputTextEditorAction {
    fun execute()
}

/** A value for each state of a view; the states left null fall back to [default]. */
data class StateSelector<out T>(
    val default: T? = null,
    val highlighted: T? = null,
    val selected: T? = null,
    val disabled: T? = null,
) {
    fun isEmpty() = default == null && highlighted == null && selected == null && disabled == null
}

/** A colour with channels 0-255 and an alpha 0-1. */
data class Color(val red: Int, val green: Int, val blue: Int, val alpha: Float = 1f) {
    /** From an Android colour int (ARGB). */
    constructor(argb: Int) : this((argb shr 16) and 0xFF, (argb shr 8) and 0xFF, argb and 0xFF, ((argb ushr 24) and 0xFF) / 255f)

    /** From "RRGGBB", "#RRGGBB" or "AARRGGBB"; anything else gives [none]. */
    constructor(hex: String) : this(parseHex(hex) ?: NONE_ARGB)

    fun hex(): String = "%02X%02X%02X".format(red, green, blue)



    companion object {
        private const val NONE_ARGB = 0x00000000
        private fun parseHex(hex: String): Int? {
            val digits = hex.removePrefix("#")
            val value = digits.toLongOrNull(16) ?: return null
            return when (digits.length) {
                6 -> (0xFF000000 or value).toInt()
                8 -> value.toInt()
                else -> null
            }
        }

        val none = Color(0, 0, 0, 0f)
        val white = Color(255, 255, 255)
        val black = Color(0, 0, 0)
    }
}

enum class Alignment {
    LEFT, CENTER, RIGHT
}

enum class ImageState {
    NONE, SUCCESS, ERROR
}

enum class InputTextType {
    TEXT, EMAIL, PASSWORD, NUMBER, PHONE_NUMBER
}

typealias ImageFlow = com.dralanor.trikot.viewmodels.ImageFlow

/** An image given once: a resource, or a url with a placeholder, and what follows it. */
data class SimpleImageFlow(
    override val imageResource: TrikotImageResource? = null,
    override val placeholderImageResource: TrikotImageResource? = null,
    override val tintColor: Color? = null,
    override val accessibilityText: String? = null,
    override val url: String? = null,
    override val onSuccess: Publisher<ImageFlow>? = null,
    override val onError: Publisher<ImageFlow>? = null,
) : ImageFlow
