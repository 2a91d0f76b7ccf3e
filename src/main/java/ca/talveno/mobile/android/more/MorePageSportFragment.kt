/*
 * Shows one sport's More sub-page and rebuilds its view model from navigation data stored on the
 * fragment. createInstance serializes MorePageSportNavigationData onto the new fragment, and when
 * Koin creates the view model, createSportParameters reads that string back with the same
 * serializer. onCreate registers the fragment as navigation delegate, which also forces the lazy
 * view model to be created at that point.
 */
package ca.talveno.mobile.android.more

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import ca.talveno.mobile.android.common.fragment.BasePilotFragment
import ca.talveno.mobile.android.common.fragment.addNavigationData
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.search.SearchActivity
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationData
import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationDelegate
import com.evtara.media.sdk.viewmodel.more.MorePageSportViewModel
import com.evtara.media.sdk.viewmodel.search.SearchNavigationData
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class MorePageSportFragment : BasePilotFragment<MorePageSportViewModel>(), MorePageSportNavigationDelegate {

    override val viewModel: MorePageSportViewModel by viewModel { createSportParameters(this) }

    @Composable
    override fun Content(viewModel: MorePageSportViewModel) {
        MorePageSportView(viewModel = viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.navigationDelegate = this
    }

    //region Navigation
    override fun navigateBack() {
        // Goes through the dispatcher so registered back callbacks get first chance to handle
        // back.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun navigateToLeague(sportIdentifier: SportIdentifier) {
        activity?.apply {
            NavigationUtils.navigateToSportTemplateFromHomeTab(this, sportIdentifier)
        }
    }

    override fun navigateToSearch() {
        activity?.apply {
            startActivitySafely(SearchActivity.intent(this, SearchNavigationData()))
        }
    }
    //endregion

    companion object {
        const val TAG = "MorePageSportFragment"

        fun createInstance(navigationData: MorePageSportNavigationData): Fragment {
            val fragment = MorePageSportFragment()
            // Uses the same serializer that createSportParameters decodes with, so both sides must
            // change together.
            return fragment.addNavigationData(navigationData, MorePageSportNavigationData.serializer())
        }
    }
}

private fun createSportParameters(fragment: MorePageSportFragment): ParametersHolder {
    // Only a missing string falls back to the default data, built from an empty string and an
    // empty list; a present string that fails to decode makes decodeFromString throw, because the
    // elvis replaces only null.
    val data = fragment.extraSerializedData?.let {
        Json.decodeFromString(MorePageSportNavigationData.serializer(), it)
    } ?: MorePageSportNavigationData("", listOf())

    return MorePageSportViewModel.parameters(data)
}
