/*
 * Data binding adapter that passes a LeaguesViewModel and its lifecycle owner wrapper to a
 * LeaguesBottomSheet through setViewModel; both attributes are required for the adapter to apply.
 */
package ca.talveno.mobile.android.binding

import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.main.activity.LeaguesBottomSheet
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object LeaguesBottomSheetBinding {

    @JvmStatic
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
    fun bind(
        leaguesBottomSheet: LeaguesBottomSheet,
        leaguesViewModel: LeaguesViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        leaguesBottomSheet.setViewModel(leaguesViewModel, lifecycleOwnerWrapper)
    }
}
