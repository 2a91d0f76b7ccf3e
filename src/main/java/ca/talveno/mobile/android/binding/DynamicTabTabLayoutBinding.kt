/*
 * Binds a TabListViewModel to a DynamicTabTabLayout through data binding attributes. Each time the
 * element list emits, every tab is removed and rebuilt, and one selection listener is installed
 * that maps a tab's position back to its view model's action. Each new tab is given content by one
 * of three helpers: a dedicated data-bound layout for IAP or team items, a generic tab with image
 * and text, or a text-only tab. A view model that reports itself as selected can select its tab,
 * which in turn runs that tab's action through the listener.
 */
package ca.talveno.mobile.android.binding

import android.view.LayoutInflater
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder
import ca.talveno.mobile.android.common.utils.OnTabSelectedListenerAdapter
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.TablayoutIapSubscriptionTabBinding
import ca.talveno.mobile.android.databinding.TablayoutTeamTabBinding
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.IAPTabListItemViewModel
import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.components.TeamButtonListItemViewModel
import com.google.android.material.tabs.TabLayout
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

@BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper", "customView"], requireAll = false)
fun bindTabLayout(
    tabLayout: DynamicTabTabLayout,
    tabListViewModel: TabListViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    customView: Boolean? = false
) {
    tabLayout.bindViewModel(tabListViewModel, lifecycleOwnerWrapper)

    // Each emission arrives paired with a lifecycle owner, and every observer registered for that
    // list uses this owner rather than the outer one.
    tabListViewModel.elements.withChildLifecycleOwner()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { (lifecycleOwner, tabs) ->
                // Rebuild every tab for the new list of elements
                tabLayout.removeAllTabs()
                // Clearing first keeps listeners from earlier lists, each holding an older tabs
                // list, from piling up and firing together.
                tabLayout.clearOnTabSelectedListeners()
                tabLayout.addOnTabSelectedListener(object : OnTabSelectedListenerAdapter() {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // getOrNull skips positions past the current list, and observeFirst takes
                        // only the first action value before executing it.
                        tabs.getOrNull(tab.position)?.let { selectedViewModel ->
                            selectedViewModel.action?.observeFirst(lifecycleOwner) {
                                it.execute()
                            }
                        }
                    }
                })

                tabs.forEach { tabViewModel ->
                    val tab = tabLayout.newTab()
                    // With requireAll = false, a layout that omits customView yields null here,
                    // which picks text-only tabs; true or false both go through bindCustomTab.
                    if (customView != null) {
                        bindCustomTab(tabViewModel, LifecycleOwnerWrapper(lifecycleOwner), customView, tabLayout, tab)
                    } else {
                        bindTextOnlyTab(tabViewModel, LifecycleOwnerWrapper(lifecycleOwner), tab)
                    }
                    // Passing false keeps the first added tab from being selected automatically
                    // and firing the listener; selection comes only from the view model below.
                    tabLayout.addTab(tab, false)

                    // Only the first selected value is used; the isSelected check avoids selecting
                    // a tab that is already selected.
                    tabViewModel.selected.observeFirst(lifecycleOwner) { selected ->
                        if (selected && !tab.isSelected) {
                            tab.select()
                        }
                    }
                }
            }
}

/**
 * The view model's subtype chooses the layout: IAP and team items always get their own data-bound
 * layouts whatever customViewRes is, and every other item goes to bindGenericTab.
 */
private fun bindCustomTab(
    tabViewModel: ButtonListItemViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    customViewRes: Boolean,
    tabLayout: DynamicTabTabLayout,
    tab: TabLayout.Tab
) {
    val tabView = tab.view
    val inflater = LayoutInflater.from(tabView.context)

    when (tabViewModel) {
        is IAPTabListItemViewModel -> {
            // The view is inflated unattached because it is attached later as the tab's custom
            // view.
            val binding = TablayoutIapSubscriptionTabBinding.inflate(inflater, tabView, false)

            bindDataBindingTab(binding, tab, tabViewModel, lifecycleOwnerWrapper)
        }
        is TeamButtonListItemViewModel -> {
            val binding = TablayoutTeamTabBinding.inflate(inflater, tabView, false)

            bindDataBindingTab(binding, tab, tabViewModel, lifecycleOwnerWrapper)
        }
        else -> {
            bindGenericTab(tabViewModel, lifecycleOwnerWrapper, customViewRes, tabLayout, tab)
        }
    }
}

private fun bindDataBindingTab(
    data: ViewDataBinding,
    tab: TabLayout.Tab,
    tabViewModel: ButtonListItemViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper
) {
    // Variables are set before the root becomes the tab's custom view, so the inflated layout is
    // bound when it is shown.
    data.setVariables(tabViewModel, lifecycleOwnerWrapper)

    tab.customView = data.root
}

private fun bindGenericTab(
    tabViewModel: ButtonListItemViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    customViewRes: Boolean,
    tabLayout: DynamicTabTabLayout,
    tab: TabLayout.Tab
) {
    // When false, no custom layout is set and the tab keeps its default view.
    if (customViewRes) {
        tab.setCustomView(R.layout.tablayout_generic_custom_tab)
    }

    val imageView = tabLayout.getImageViewForTab(tab)
    // A null result means the tab has no image view, so image binding is skipped.
    if (imageView != null) {
        ImageViewModelBinder.bind(imageView, tabViewModel.imageResource, lifecycleOwnerWrapper)
    }

    // Each text value goes to the tab's text view when one is found and also to tab.text.
    tabViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
        val textView = tabLayout.getTextViewForTab(tab)
        if (textView != null) {
            textView.text = it
        }
        tab.text = it
    }
}

private fun bindTextOnlyTab(
    tabViewModel: ButtonListItemViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    tab: TabLayout.Tab
) {
    tabViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
        tab.text = it
    }
}
