@file:JvmName("ViewModelBinderKt")
// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use. The binders the data-binding code calls:
// each value a view model publishes is set on its view while the lifecycle owner is started.
package com.dralanor.trikot.viewmodels

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.viewmodels.internal.observeWhileStarted
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.dralanor.trikot.viewmodels.resources.TextAppearanceSpanResourceManager
import com.dralanor.trikot.viewmodels.text.ColorTransform
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.dralanor.trikot.viewmodels.utils.BindingUtils
import org.reactivestreams.Publisher

/** The lifecycle owner whose started state bounds the bindings. */
class LifecycleOwnerWrapper(val lifecycleOwner: LifecycleOwner)

private fun ownerOf(view: View, wrapper: LifecycleOwnerWrapper?): LifecycleOwner? =
    wrapper?.lifecycleOwner ?: BindingUtils.findLifecycleOwner(view)

private fun <T> Publisher<T>.bindTo(view: View, wrapper: LifecycleOwnerWrapper?, onValue: (T) -> Unit) {
    ownerOf(view, wrapper)?.let { observeWhileStarted(it, onValue) }
}

/** Binds what every view model holds: visibility, alpha, background and accessibility. */
fun bindViewModel(view: View, viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) =
    bindViewModel(view, viewModel, HiddenVisibility.GONE, lifecycleOwnerWrapper)

/** As above, bound while the view's own lifecycle owner is started (no wrapper given). */
fun bindViewModel(view: View, viewModel: ViewModel?) = bindViewModel(view, viewModel, null)

/** As above; a hidden view takes [hiddenVisibility] (INVISIBLE keeps its room). */
fun bindViewModel(view: View, viewModel: ViewModel?, hiddenVisibility: HiddenVisibility, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
    if (viewModel == null) return
    viewModel.hidden.bindTo(view, lifecycleOwnerWrapper) { view.visibility = if (it) hiddenVisibility.value else View.VISIBLE }
    viewModel.alpha.bindTo(view, lifecycleOwnerWrapper) { view.alpha = it }
    viewModel.backgroundColor.bindTo(view, lifecycleOwnerWrapper) { colors ->
        if (!colors.isEmpty()) view.backgroundTintList = colors.toColorStateList()
    }
    viewModel.isAccessibilityElement.bindTo(view, lifecycleOwnerWrapper) {
        view.importantForAccessibility =
            if (it) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
    viewModel.accessibilityLabel.bindTo(view, lifecycleOwnerWrapper) { view.contentDescription = it }
    viewModel.accessibilityHint.bindTo(view, lifecycleOwnerWrapper) { hint ->
        view.tooltipText = hint.label.ifEmpty { null }
        if (hint.announce && hint.hintAnnouncement.isNotEmpty()) view.announceForAccessibility(hint.hintAnnouncement)
    }
}

/** The same as [bindViewModel], called on the view. */
@JvmName("bindViewModelOnView")
fun View.bindViewModel(viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null) =
    bindViewModel(this, viewModel, lifecycleOwnerWrapper)

/** Runs the view model's current action when the view is clicked. */
fun View.bindAction(viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
    if (viewModel == null) return
    viewModel.action.bindTo(this, lifecycleOwnerWrapper) { action ->
        if (action === ViewModelAction.None) {
            // No action takes no tap: a listener's removal leaves the view clickable, so it took taps meant for its parent.
            setOnClickListener(null)
            isClickable = false
        } else {
            setOnClickListener { action.execute(it) }
        }
    }
}

object ViewModelBinder {
    @JvmStatic
    fun bind(view: View, viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) =
        bindViewModel(view, viewModel, lifecycleOwnerWrapper)
}

object LabelViewModelBinder {
    @JvmStatic
    fun bind(textView: TextView, labelViewModel: LabelViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) =
        bind(textView, labelViewModel, HiddenVisibility.GONE, lifecycleOwnerWrapper)

    @JvmStatic
    fun bind(textView: TextView, labelViewModel: LabelViewModel?, hiddenVisibility: HiddenVisibility, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        if (labelViewModel == null) return
        bindViewModel(textView, labelViewModel, hiddenVisibility, lifecycleOwnerWrapper)
        val richText = labelViewModel.richText
        if (richText != null) {
            richText.bindTo(textView, lifecycleOwnerWrapper) { textView.text = it.asSpannableString(textView.context) }
        } else {
            labelViewModel.text.bindTo(textView, lifecycleOwnerWrapper) { textView.text = it }
        }
        labelViewModel.textColor.bindTo(textView, lifecycleOwnerWrapper) { colors ->
            if (!colors.isEmpty()) textView.setTextColor(colors.toColorStateList())
        }
    }
}

object ButtonViewModelBinder {
    /** Stands for a missing button: hidden, does nothing. */
    @JvmStatic
    val noButtonViewModel: ButtonViewModel = MutableButtonViewModel().apply {
        hidden = com.dralanor.trikot.viewmodels.factory.PropertyFactory.create(true)
    }

    @JvmStatic
    @JvmOverloads fun bind(view: View, buttonViewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null) {
        val viewModel = buttonViewModel ?: noButtonViewModel
        if (view is TextView) {
            LabelViewModelBinder.bind(view, viewModel, lifecycleOwnerWrapper)
        } else {
            bindViewModel(view, viewModel, lifecycleOwnerWrapper)
        }
        view.bindAction(viewModel, lifecycleOwnerWrapper)
        viewModel.selected.bindTo(view, lifecycleOwnerWrapper) { view.isSelected = it }
        viewModel.enabled.bindTo(view, lifecycleOwnerWrapper) { view.isEnabled = it }
        viewModel.backgroundImageResource.bindTo(view, lifecycleOwnerWrapper) { images ->
            if (!images.isEmpty()) view.background = images.asDrawable(view.context, null)
        }
        var images: StateSelector<TrikotImageResource>? = null
        var tint: StateSelector<Color>? = null
        var alignment = Alignment.CENTER
        fun showImage() {
            val drawable = images?.takeIf { !it.isEmpty() }?.asDrawable(view.context, tint)
            when (view) {
                is ImageView -> view.setImageDrawable(drawable)
                is TextView -> when (alignment) {
                    Alignment.LEFT -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                    Alignment.RIGHT -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
                    Alignment.CENTER -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
                }
            }
        }
        viewModel.imageAlignment.bindTo(view, lifecycleOwnerWrapper) { alignment = it; showImage() }
        viewModel.tintColor.bindTo(view, lifecycleOwnerWrapper) { tint = it; showImage() }
        viewModel.imageResource.bindTo(view, lifecycleOwnerWrapper) { images = it; showImage() }
    }
}

/** The drawable id the app's provider gives for this resource, if any. */
fun TrikotImageResource.resourceId(context: Context): Int? =
    ImageViewModelResourceManager.provider.resourceIdFromResource(this, context)

fun Color.toIntColor(): Int =
    ((alpha * 255).toInt().coerceIn(0, 255) shl 24) or (red shl 16) or (green shl 8) or blue

/** Colours by state: pressed, selected, disabled, then the default. */
fun StateSelector<Color>.toColorStateList(): ColorStateList {
    val fallback = default ?: highlighted ?: selected ?: disabled ?: Color.none
    return ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(),
        ),
        intArrayOf(
            (disabled ?: fallback).toIntColor(),
            (highlighted ?: fallback).toIntColor(),
            (selected ?: fallback).toIntColor(),
            fallback.toIntColor(),
        ),
    )
}

/** Images by state, in the same order as [toColorStateList], tinted by [tintColor] if given. */
fun StateSelector<TrikotImageResource>.asDrawable(context: Context, tintColor: StateSelector<Color>?): Drawable? {
    fun load(resource: TrikotImageResource?) =
        resource?.resourceId(context)?.let { ContextCompat.getDrawable(context, it) }
    val base = load(default)
    val states = listOf(
        intArrayOf(-android.R.attr.state_enabled) to load(disabled),
        intArrayOf(android.R.attr.state_pressed) to load(highlighted),
        intArrayOf(android.R.attr.state_selected) to load(selected),
    ).filter { it.second != null }
    val drawable = if (states.isEmpty()) {
        base ?: return null
    } else {
        StateListDrawable().apply {
            states.forEach { (state, image) -> addState(state, image) }
            base?.let { addState(intArrayOf(), it) }
        }
    }
    if (tintColor != null && !tintColor.isEmpty()) {
        return DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTintList(it, tintColor.toColorStateList()) }
    }
    return drawable
}

fun TextView.setDrawableStart(drawable: Drawable?) {
    val current = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3])
}

/** The text with each range styled; ranges outside the text are left out. */
fun RichText.asSpannableString(context: Context): SpannableString {
    val spannable = SpannableString(text)
    ranges.forEach { range ->
        val start = range.range.first
        val end = range.range.last
        if (start < 0 || end > text.length || start >= end) return@forEach
        val span: Any? = when (val transform = range.transform) {
            is StyleTransform -> when (transform.style) {
                StyleTransform.Style.BOLD -> StyleSpan(Typeface.BOLD)
                StyleTransform.Style.ITALIC -> StyleSpan(Typeface.ITALIC)
                StyleTransform.Style.BOLD_ITALIC -> StyleSpan(Typeface.BOLD_ITALIC)
                StyleTransform.Style.UNDERLINE -> UnderlineSpan()
                StyleTransform.Style.STRIKETHROUGH -> StrikethroughSpan()
                StyleTransform.Style.NORMAL -> StyleSpan(Typeface.NORMAL)
            }
            is ColorTransform -> ForegroundColorSpan(transform.color.toIntColor())
            is TextAppearanceResourceTransform -> transform.textAppearance?.let {
                TextAppearanceSpanResourceManager.provider?.spanFromResource(it, context)
            }
            else -> null
        }
        span?.let { spannable.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    return spannable
}

/** Puts the serialized navigation data where the opened screen reads it. */
fun extraSerializedData(intent: Intent, serializedData: String): Intent =
    intent.putExtra("KEY_SERIALIZED_DATA", serializedData)

object InputTextViewModelBinder {
    /** Two ways: what the view model holds shows in the field, what the user types goes back to it. */
    @JvmStatic
    fun bind(editText: EditText, inputTextViewModel: InputTextViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        if (inputTextViewModel == null) return
        bindViewModel(editText, inputTextViewModel, lifecycleOwnerWrapper)
        inputTextViewModel.userInput.bindTo(editText, lifecycleOwnerWrapper) {
            if (editText.text.toString() != it) editText.setText(it)
        }
        inputTextViewModel.placeholderText.bindTo(editText, lifecycleOwnerWrapper) { editText.hint = it }
        inputTextViewModel.inputType.bindTo(editText, lifecycleOwnerWrapper) {
            editText.inputType = when (it) {
                InputTextType.TEXT -> InputType.TYPE_CLASS_TEXT
                InputTextType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                InputTextType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                InputTextType.NUMBER -> InputType.TYPE_CLASS_NUMBER
                InputTextType.PHONE_NUMBER -> InputType.TYPE_CLASS_PHONE
            }
        }
        inputTextViewModel.editorAction.bindTo(editText, lifecycleOwnerWrapper) { action ->
            editText.setOnEditorActionListener { _, _, _ ->
                action.execute()
                true
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = inputTextViewModel.setUserInput(s?.toString().orEmpty())
        })
    }
}
