/*
 * Adapts the TV content-switcher list, giving live and VOD items their own layouts. Any other item
 * type throws IllegalArgumentException as soon as its layout is looked up. On each bind the row's
 * Android TV accessibility hint is observed for the wrapper's lifecycle and passed to the row's
 * accessibility delegate. The row's focus listener is also replaced, so a focused row reports
 * itself to the listener and grows slightly.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperLiveContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperVodContentSwitcherListItemViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvContentSwitcherListItemViewModelAdapter(
    private val lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    private val focusListener: RecyclerViewListItemViewModelAdapterListener
) : BaseListItemViewModelAdapter<JasperContentSwitcherListItemViewModel>(
    viewModelVariableId = BR.item,
    lifecycleVariableId = BR.lifecycleOwnerWrapper,
    lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner,
    layoutMapper = {
        when (it) {
            is JasperLiveContentSwitcherListItemViewModel -> R.layout.view_jasper_tv_live_content_switcher_list_item
            is JasperVodContentSwitcherListItemViewModel -> R.layout.view_jasper_tv_vod_content_switcher_list_item
            else -> throw IllegalArgumentException("Unsupported item type: ${it.javaClass.name}")
        }
    }
) {

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = getItem(position)

        // If the row's delegate is not a JasperMutableAccessibilityDelegate, the cast passes null
        // as the delegate.
        holder.itemView.observeAndroidTvAccessibilityHint(
            androidTvAccessibilityHint = item.androidTvAccessibilityHint,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            accessibilityDelegate = ViewCompat.getAccessibilityDelegate(holder.itemView) as? JasperMutableAccessibilityDelegate
        )

        // The animation runs on both gain and loss of focus. A focused row grows by 8% over 150
        // ms, so a 200 px card becomes 216 px, and it returns to 1.0 when focus leaves.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                focusListener.onRecyclerViewItemFocusGained(position, item)
            }
            view.animate()
                .scaleX(if (hasFocus) 1.08f else 1.0f)
                .scaleY(if (hasFocus) 1.08f else 1.0f)
                .setDuration(150)
                .start()
        }
    }
}
