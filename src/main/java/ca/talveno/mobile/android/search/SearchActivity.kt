/*
 * Hosts the search screen. The companion's intent encodes the navigation data into a string extra,
 * and the activity decodes it lazily on first use. That data, with the parent analytics context,
 * becomes the parameters for the view model resolved from the Koin scope. Each time the content
 * composes, the activity sets itself as the view model's navigation delegate, so actions in the
 * search view come back here and become finish, sport-template, article or video-player
 * navigation.
 */
package ca.talveno.mobile.android.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.article.SportsAcMainActivity
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.extensions.configureViewModel
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.search.SearchNavigationData
import com.evtara.media.sdk.viewmodel.search.SearchViewModel
import com.evtara.media.sdk.viewmodel.search.SearchViewModelNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.VideoCenterIdVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.dralanor.coffeeshop.extensions.setLightStatusBar
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.getKoinScope

@Instrumented
class SearchActivity : BaseActivity(), SearchViewModelNavigationDelegate {
    /**
     * Both holders compute their value once, on first access after construction. Because the view
     * model's factory reads searchNavigationData, the view model's creation forces decoding first.
     */
    private val navigationDataLazy: Lazy<SearchNavigationData> = lazy { createNavigationData() }
    private val viewModelLazy: Lazy<SearchViewModel> = lazy { createSearchViewModel() }

    private val searchNavigationData: SearchNavigationData
        get() = navigationDataLazy.value

    private val searchViewModel: SearchViewModel
        get() = viewModelLazy.value

    companion object {
        fun intent(context: Context, searchNavigationData: SearchNavigationData): Intent {
            return Intent(context, SearchActivity::class.java)
                .extraSerializedData(
                    JsonParserFactory
                        .navigation
                        .encodeToString(
                            SearchNavigationData.serializer(),
                            searchNavigationData
                        )
                )
        }
    }

    private fun createNavigationData(): SearchNavigationData {
        // A missing extra yields default-constructed navigation data instead of failing.
        val argument: String = this.extraSerializedData ?: return SearchNavigationData()
        return Json.decodeFromString(SearchNavigationData.serializer(), argument)
    }

    @Composable
    private fun SearchContent() {
        SportsTheme {
            SearchViewContent()
        }
    }

    @Composable
    private fun SearchViewContent() {
        val viewModel = searchViewModel
        // This is set whenever this composable runs, so the view model's navigation callbacks
        // reach this activity.
        viewModel.navigationDelegate = this
        SearchView(viewModel.configureViewModel(this))
    }

    private fun createSearchViewModel(): SearchViewModel {
        // Resolves the view model from this activity's Koin scope, passing the decoded navigation
        // data and the parent analytics context as construction parameters.
        return getKoinScope().get(
            SearchViewModel::class, null, parameters = { SearchViewModel.parameters(searchNavigationData, parentAnalyticsContext) }
        )
    }

    override fun dismissSearch() {
        finish()
    }

    override fun navigateToSportsTemplate(sportIdentifier: SportIdentifier) {
        // The sport template opens modally and receives the view model's current analytics
        // context, so the next screen carries it on.
        NavigationUtils.navigateToSportTemplate(
            activity = this,
            analyticsContext = searchViewModel.currentAnalyticsContext,
            identifier = sportIdentifier,
            launchModal = true,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.setLightStatusBar(isLightStatusBar = false)
        setContent {
            SearchContent()
        }
    }

    override fun openArticle(navigationData: AcMainNavigationData) {
        // The article screen receives the view model's current analytics context along with the
        // navigation data.
        val intent = SportsAcMainActivity.intent(
            context = this,
            navigationData = navigationData,
            analyticsContext = searchViewModel.currentAnalyticsContext
        )
        startActivity(intent)
    }

    override fun openVideo(navigationData: VideoPlayerPageNavigationData) {
        // Only video-center videos can be opened from search
        when (navigationData) {
            is VideoCenterIdVideoPlayerPageNavigationData -> lifecycleScope.launch {
                // Runs inside lifecycleScope, so the launch is tied to this activity's lifecycle.
                WatchHubVideoPlayerActivity.launch(
                    context = this@SearchActivity,
                    androidLocationService = androidLocationService,
                    videoPlayerPageNavigationData = navigationData,
                    analyticsContext = searchViewModel.currentAnalyticsContext
                )
            }
            else -> Unit
        }
    }
}
