/*
 * Connects Android spinners to picker view models through data-binding adapters, in two forms: one
 * for the sports picker model on a BindableSpinner, and one generic over PickerViewModel<T> on a
 * plain Spinner. Each form observes the model's streams with the wrapped lifecycle owner to drive
 * visibility or enabled state, the items and the selection. Each builds an ArrayAdapter whose rows
 * apply the optional text size, caps, color and font. An item-selected listener writes the user's
 * choice back into the model, and drop-down rows go through the TextView helpers below, which make
 * the selected row bold.
 */
package ca.talveno.mobile.android.binding

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.view.BindableSpinner
import com.evtara.media.sdk.viewmodel.components.SportsPickerItemViewModel
import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.PickerItemViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmStatic

@Instrumented
object PickerBinding {
    /**
     * Because requireAll is false, layouts may set any subset of these attributes; a styling
     * parameter that is not set stays null, and the row then keeps the value from its layout.
     */
    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper", "spinner_layout", "textSizeSp", "textAllCaps", "textColor", requireAll = false)
    fun bind(spinner: BindableSpinner, viewModel: SportsPickerViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper, @LayoutRes spinnerLayout: Int?, textSizeSp: Int?, textAllCaps: Boolean?, @ColorInt textColor: Int?) {
        // Without a view model nothing is observed or attached, and the spinner keeps its current
        // state.
        viewModel ?: return
        viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // GONE rather than INVISIBLE, so a hidden picker also gives up its space in the
            // layout.
            spinner.visibility = if (it) View.GONE else View.VISIBLE
        }

        // The opened callback is optional, so the safe call makes a missing callback do nothing.
        spinner.onClickAction = {
            viewModel.onPickerOpened?.invoke()
        }

        // Each emission of the list builds a new adapter instead of changing the old one, so the
        // spinner always shows exactly the latest list.
        viewModel.items.observe(lifecycleOwnerWrapper.lifecycleOwner) { pickerItemList ->
            val context = spinner.context
            val layout = spinnerLayout ?: R.layout.settings_spinner_item

            val spinnerAdapter = object : ArrayAdapter<SportsPickerItemViewModel>(context, layout, pickerItemList) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // Drop-down rows reuse getView for the shared styling. The helper then sets
                    // the title again, forces 14sp and applies the bold state; the !! requires the
                    // row to contain android.R.id.text1.
                    val view = getView(position, convertView, parent)
                    val textView: TextView = view.findViewById<TextView>(android.R.id.text1)!!
                    textView.bindSportsPickerItem(lifecycleOwnerWrapper, getItem(position))
                    return view
                }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // A recycled row is reused as it is; otherwise a new row is inflated from
                    // settings_spinner_item.
                    val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.settings_spinner_item, parent, false)
                    // If the row has no text1 view, the safe call returns it without styling.
                    view.findViewById<TextView?>(android.R.id.text1)?.apply {
                        val item = getItem(position)
                        text = item?.title
                        // The size is in sp, so it follows the user's font scale; for example, 16
                        // becomes 16f sp.
                        textSizeSp?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
                        textAllCaps?.let { isAllCaps = it }
                        textColor?.let { setTextColor(it) }
                    }
                    return view
                }
            }

            spinner.setAdapter(spinnerAdapter)
        }

        // A negative index means nothing is selected, so it is skipped rather than passed to
        // setSelection.
        viewModel.selectedIndex.observe(lifecycleOwnerWrapper.lifecycleOwner) { index ->
            if (index >= 0) {
                spinner.setSelection(index)
            }
        }
        // post runs after the messages already queued on the UI thread, and first() reads one
        // value only, so the current selection is applied once more after that pending work.
        spinner.post {
            viewModel.selectedIndex.first().observe(lifecycleOwnerWrapper.lifecycleOwner) { index ->
                if (index >= 0) {
                    spinner.setSelection(index)
                }
            }
        }

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long,
            ) {
                // A selection is reported only when it comes with a row view; if the view is null,
                // the model is not updated.
                view?.let {
                    viewModel.setSelectedIndex(i)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }

    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper",
        "spinner_layout", "textSizeSp", "textAllCaps", "textColor", "fontFamily",
        requireAll = false
    )
    fun <T> bind(spinner: Spinner, viewModel: PickerViewModel<T>,
                 lifecycleOwnerWrapper: LifecycleOwnerWrapper, @LayoutRes spinnerLayout: Int?, textSizeSp: Int?, textAllCaps: Boolean?,
                 @ColorInt textColor: Int?, fontFamily: FontFamily?
    ) {
        // The selection and element streams are wired to the adapter and the listener below.
        spinner.bindViewModel(
            viewModel = viewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )
        val context = spinner.context
        // A custom spinner_layout replaces spinner_list_item as the row layout.
        val layout = spinnerLayout ?: R.layout.spinner_list_item
        // The adapter starts empty, and the elements observer below fills it.
        val adapter = object: ArrayAdapter<PickerItemViewModel<T>>(context, layout) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup,
            ): View {
                super.getDropDownView(position, convertView, parent)
                // The cast requires the row root to be a TextView. Drop-down rows get the same
                // styling as the closed view, and then the helper sets 14sp and the bold state.
                val textView = getView(position, convertView, parent) as TextView
                textView.bindPickerItem(lifecycleOwnerWrapper, viewModel, getItem(position))
                return textView
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // An ArrayAdapter built without a text view id treats the whole row as a TextView
                // and fills it from toString(); the lines below replace that text with
                // displayName.
                val view = super.getView(position, convertView, parent)

                (view as? TextView)?.let {
                    val item = getItem(position)
                    it.text = item?.displayName
                    textSizeSp?.let { sizeSp ->
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
                    }
                    textAllCaps?.let { allCaps ->
                        it.isAllCaps = allCaps
                    }
                    textColor?.let { color ->
                        it.setTextColor(color)
                    }
                    fontFamily?.let { family ->
                        when(family) {
                            // REGULAR keeps the typeface from the row layout.
                            FontFamily.REGULAR -> Unit
                            FontFamily.ALTERNATE_CONDENSED_BOLD -> {
                                // Only ALTERNATE_CONDENSED_BOLD loads a font resource onto the
                                // row.
                                ResourcesCompat.getFont(it.context, R.font.alternate_condensed_bold).let { typeface ->
                                    (view as? TextView)?.typeface = typeface
                                }
                            }
                        }
                    }
                }

                return view
            }
        }
        // The adapter is attached before the observers start, so the first emission of elements
        // fills an adapter the spinner already shows.
        spinner.adapter = adapter
        viewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // Clearing and then adding all replaces the whole contents on each emission, so items
            // are never duplicated across updates.
            adapter.clear()
            adapter.addAll(it)
        }
        // The index and enabled state go straight to the spinner by method reference, with no
        // filtering.
        viewModel.selectedElementIndex.observe(lifecycleOwnerWrapper.lifecycleOwner, spinner::setSelection)
        viewModel.enabled.observe(lifecycleOwnerWrapper.lifecycleOwner, spinner::setEnabled)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long,
            ) {
                // Every selection the spinner reports is written back, with no check for a null
                // view as in the sports form.
                viewModel.setSelectedElementIndex(i)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }

    /**
     * Sets the title at a fixed 14sp and reads only the first value of selected, so the weight
     * reflects the selection when the row was bound, not later changes. A null item leaves the row
     * as it is.
     */
    internal fun TextView.bindSportsPickerItem(
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        pickerItem: SportsPickerItemViewModel?
    ) {
        pickerItem ?: return
        text = pickerItem.title
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        pickerItem.selected.first().observe(lifecycleOwnerWrapper.lifecycleOwner) { selected ->
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Takes one combined pair of elements and selected index, and makes the row bold when its
     * displayName equals that of the selected element. For example, with [A, B, C] and index 1,
     * only B is bold. getOrNull turns an index of -1 or one out of range into null, so no row is
     * bold. Items that share a displayName are all bold.
     */
    private fun TextView.bindPickerItem(
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        viewModel: PickerViewModel<*>,
        pickerItem: PickerItemViewModel<*>?
    ) {
        pickerItem ?: return
        text = pickerItem.displayName
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        viewModel.elements.safeCombine(viewModel.selectedElementIndex).first().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            val selectedElementIndex = it.second
            val selectedItem = it.first.getOrNull(selectedElementIndex)
            setTypeface(null, if (pickerItem.displayName == selectedItem?.displayName) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * The values of the fontFamily attribute; REGULAR keeps the font from the layout.
     */
    @Instrumented
    enum class FontFamily {
        REGULAR,
        ALTERNATE_CONDENSED_BOLD
    }
}
