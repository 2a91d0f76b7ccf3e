/*
 * Team scoreboard screen that owns its own data binding through the base class's inflate, init and
 * destroy hooks. It exposes the events and dates lists from that binding to the base fragment. Its
 * lazy controller gets JSON-encoded TeamSectionsNavigationData built from the stored sport
 * identifier, the matching team and league, and the page data. On view creation, it pushes a
 * resource-defined column count into the view model and pads the events list.
 */
package ca.talveno.mobile.android.scores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.databinding.FragmentTeamScoreboardBinding
import ca.talveno.mobile.android.scoreboard.BaseScoreBoardFragment
import ca.talveno.mobile.android.ui.SportsInsets
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.TeamScoreboardPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.BaseScoreboardNavigationDelegate
import com.evtara.media.sdk.viewmodel.teamdetails.TeamScoreboardViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.TeamSectionsNavigationData
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardViewModel
import com.dralanor.coffeeshop.extensions.resInt
import com.newrelic.agent.android.instrumentation.Instrumented
import androidx.recyclerview.widget.RecyclerView

@Instrumented
class TeamScoreboardFragment : BaseScoreBoardFragment<TeamScoreboardPage, BaseScoreboardNavigationDelegate, TeamScoreboardViewModel>(),
    BaseScoreboardNavigationDelegate {

    companion object {
        fun createInstance(sportIdentifier: SportIdentifier?): TeamScoreboardFragment = TeamScoreboardFragment()
            .apply {
                val args = Bundle()
                args.putSerializable("SportIdentifier", sportIdentifier)
                arguments = args
            }

        private val TeamScoreboardFragment.createViewModelController: TeamScoreboardViewModelController
            get() {
                val sportIdentifier = arguments?.getSerializable("SportIdentifier") as? SportIdentifier
                val team = serviceLocator.configurationUseCase.getTeam(sportIdentifier)
                val league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
                // Unlike the scores screen, the url falls back to an empty string while the league
                // id may stay null. competitorId prefers the configured team and otherwise uses
                // the page, and it is null if both are missing.
                val parameters = JsonParserFactory.navigation.encodeToString(
                    TeamSectionsNavigationData.serializer(),
                    TeamSectionsNavigationData(
                        url = pageData?.url ?: "",
                        competitorId = team?.competitorId ?: pageData?.competitorId,
                        leagueDatacrunchId = league?.datacrunchId
                    )
                )
                return getViewModelController(TeamScoreboardViewModelController::class, parameters)
            }
    }

    override val classTag = "TeamScoreboardFragment"

    override val areSectionsFullSpan: Boolean = false

    private var binding: FragmentTeamScoreboardBinding? = null

    /**
     * This throws if called before initBinding or after destroyBinding. The events and dates
     * getters go through it, so they share that rule.
     */
    private fun requireTeamBinding(): FragmentTeamScoreboardBinding = binding!!

    override val events: RecyclerView
        get() = requireTeamBinding().events

    override val dates: RecyclerView
        get() = requireTeamBinding().dates

    /**
     * Unbinding first and then clearing the field makes later getter calls fail fast instead of
     * touching views that are no longer in use.
     */
    override fun destroyBinding() {
        binding?.unbind()
        binding = null
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewDataBinding {
        return FragmentTeamScoreboardBinding.inflate(inflater)
    }

    override fun initBinding(dataBinding: ViewDataBinding) {
        // The cast assumes the value passed in is the binding produced by inflateBinding. Any
        // other type throws ClassCastException.
        binding = dataBinding as FragmentTeamScoreboardBinding
    }

    /**
     * The controller is lazy, so arguments and pageData are read on first access and not at
     * construction.
     */
    override val viewModelController: BaseViewModelController<BaseScoreboardNavigationDelegate, TeamScoreboardViewModel> by lazy {
        createViewModelController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is read only after the base onCreateView returns. requireTeamBinding throws
        // if initBinding has not run by then.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The column count comes from an integer resource and is published on each view creation,
        // so the value for the current configuration applies. This is also where the lazy
        // controller is first created, if it was not accessed earlier.
        viewModelController.viewModel.eventListColumnCountPublisher
            .setValue(resInt(R.integer.scoreboard_span_count))

        // Only the events list gets the floating-bar padding here. The dates list keeps its layout
        // padding.
        requireTeamBinding().events.setDynamicBottomPaddingWithInsets(
            this.viewLifecycleOwner,
            isModal,
            additionalPadding = SportsInsets.floatingBarPaddingPx(resources.displayMetrics.density),
        )
        return view
    }
}
