/*
 * Adds a VerticalLinearItemDecorator built from 8 dp, converted to pixels, to the podium items
 * list. No adapter or layout manager is set here.
 */
package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.common.view.VerticalLinearItemDecorator
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumBinding
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

fun setupPodiumWidget(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetPodiumBinding

    binding.items.addItemDecoration(VerticalLinearItemDecorator(8.dpToPx))
}
