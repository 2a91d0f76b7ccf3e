/*
 * Scores screen that builds its view-model controller from a sport identifier stored in its
 * arguments together with its page data, and keeps its two lists clear of the floating bar.
 * createInstance stores the identifier, and the lazy controller reads it back, looks up the league
 * and passes JSON-encoded ScoresNavigationData to getViewModelController. After the view is
 * created, both lists get inset-aware bottom padding.
 */
package ca.talveno.mobile.android.scores

import android.os.Bundle
import android.view.View
import ca.talveno.mobile.android.calendar.OnCalendarDateSelectedListener
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.scoreboard.CalendarScoreBoardFragment
import ca.talveno.mobile.android.ui.SportsInsets
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.ScoresPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardNavigationDelegate
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoresViewModelController
import com.evtara.media.sdk.viewmodel.scoreboard.scores.ScoresNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoresFragment :
    CalendarScoreBoardFragment<ScoresPage>(),
    ScoreboardNavigationDelegate,
    OnCalendarDateSelectedListener {
    companion object {
        fun createInstance(sportIdentifier: SportIdentifier?): ScoresFragment =
            ScoresFragment().apply {
                val args = Bundle()
                // The key must match the one read back in createViewModelController. A null
                // identifier is stored as is.
                args.putSerializable("SportIdentifier", sportIdentifier)
                arguments = args
            }

        private val ScoresFragment.createViewModelController: ScoresViewModelController
            get() {
                // The cast yields null when the argument is missing or of another type, and
                // getLeague is then called with null.
                val sportIdentifier = arguments?.getSerializable("SportIdentifier") as? SportIdentifier
                val league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
                // The league id falls back from the league to the page data, then to an empty
                // string. For example, with no league and a page id "x", "x" is sent.
                val parameters =
                    JsonParserFactory.navigation.encodeToString(
                        ScoresNavigationData.serializer(),
                        ScoresNavigationData(
                            url = pageData?.url,
                            leagueDatacrunchId = league?.datacrunchId ?: pageData?.datacrunchId ?: "",
                        ),
                    )
                return getViewModelController(ScoresViewModelController::class, parameters)
            }
    }

    override val classTag = "ScoresFragment"

    /**
     * The controller is lazy, so arguments and pageData are read on first access rather than at
     * construction, when createInstance has not yet set the arguments.
     */
    override val viewModelController: BaseViewModelController<ScoreboardNavigationDelegate, ScoreboardViewModel> by lazy {
        createViewModelController
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The padding is converted with the screen density once, and the same value is shared by
        // both lists.
        val paddingPx = SportsInsets.floatingBarPaddingPx(resources.displayMetrics.density)

        // The padding tracks insets for the view lifecycle and depends on whether the fragment is
        // modal.
        requireBinding.events.setDynamicBottomPaddingWithInsets(
            this.viewLifecycleOwner,
            isModal,
            additionalPadding = paddingPx,
        )
        requireBinding.scoreboardReorderList.setDynamicBottomPaddingWithInsets(
            this.viewLifecycleOwner,
            isModal,
            additionalPadding = paddingPx,
        )
    }
}
