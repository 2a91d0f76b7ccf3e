/*
 * Adds a VerticalLinearItemDecorator of 1 dp, converted to pixels, to the season match-ups items
 * list. No adapter or layout manager is set here.
 */
package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.common.view.VerticalLinearItemDecorator
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsBinding
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

fun setupSeasonMatchUps(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetSeasonMatchUpsBinding

    binding.items.addItemDecoration(VerticalLinearItemDecorator(1.dpToPx))
}
