/*
 * Hosts the article screen and acts as the navigation delegate for sports article body widgets,
 * turning their navigation requests into activity launches or links. The companion builds the
 * launch Intent, carrying the navigation data as JSON. Each onStart registers this activity on the
 * shared widget view model factory from Koin, so widget navigation goes to the instance that
 * started most recently. Betting confirmation dialogs are launched through resultHelper, whose
 * callback may clear stored betting selections before following the continue link.
 */
package ca.talveno.mobile.android.article

import android.content.Context
import android.content.Intent

import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity
import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity
import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.WebHelper

import com.evtara.media.articles.home.AcMainActivity
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.factories.SportsArticleBodyWidgetNavigationDelegate
import com.evtara.media.sdk.factories.SportsArticleBodyWidgetViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener.DialogResult
import com.evtara.media.utils.analytics.BmAnalyticsContext

import kotlinx.serialization.json.Json

import org.koin.core.context.GlobalContext

class SportsAcMainActivity : AcMainActivity(), SportsArticleBodyWidgetNavigationDelegate {

    companion object {
        /**
         * Create an Intent to start the activity with the given data
         *
         * @param context The presenting context
         * @param navigationData The parameter object passed to the Activity, serialized as JSON
         * @param analyticsContext The analytics context values to use for tracking events
         *
         * @return An intent that you may start with startActivity(intent)
         */
        fun intent(
            context: Context,
            navigationData: AcMainNavigationData,
            analyticsContext: BmAnalyticsContext? = null,
        ): Intent {
            // The navigation data is stored as a JSON string under the "navigationData" key,
            // encoded with the default Json instance rather than JsonParserFactory.navigation,
            // which the dialog launch uses.
            return Intent(context, SportsAcMainActivity::class.java).apply {
                putExtra(
                    "navigationData", Json.encodeToString(
                        AcMainNavigationData.serializer(),
                        navigationData
                    )
                )
                putExtra("analyticsContext", analyticsContext)
            }
        }
    }

    /**
     * Created as a property initializer, so it exists from construction, before the activity
     * starts; it decodes dialog results with DialogResult.serializer() and hands each one to
     * handleAdvancedBettingDialogResult.
     */
    private val resultHelper: BaseComposeDialogActivity.ResultHelper<DialogResult> =
        BaseComposeDialogActivity.ResultHelper(
            this,
            DialogResult.serializer(),
            this::handleAdvancedBettingDialogResult
        )

    /**
     * Only a Continue result causes any action; any other DialogResult is ignored and the user
     * stays on the article.
     */
    private fun handleAdvancedBettingDialogResult(dialogResult: DialogResult) {
        if (dialogResult is DialogResult.Continue) {
            // Selections are cleared before navigating, so the clearing does not depend on the
            // link opening successfully.
            if (dialogResult.clearSelections) {
                GlobalContext.get().get<UserPreferencesUseCase>().clearBettingSelection()
            }
            navigateToUniversalLink(dialogResult.continueUrl, dialogResult.continuePackageName)
        }
    }

    override fun navigateToBetSlip() {
        // No source view is passed to the bet slip launch.
        BettingSlipPageActivity.launch(activity = this, view = null)
    }

    /**
     * The dialog data is encoded with JsonParserFactory.navigation and launched through
     * resultHelper, so the dialog's answer comes back to handleAdvancedBettingDialogResult.
     */
    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
        val dialogIntent = BettingDialogActivity.intent(
            context = this,
            serializedData = JsonParserFactory.navigation.encodeToString(
                BettingConfirmationDialogNavigationData.serializer(),
                navigationData
            ),
        )

        resultHelper.launch(dialogIntent)
    }

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        NavigationUtils.navigateToSportTemplate(
            activity = this,
            analyticsContext = null,
            identifier = playerIdentifier
        )
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        // If the team cannot be turned into an identifier, the request is dropped silently and
        // nothing opens.
        val teamIdentifier = teamEntity.toIdentifier() ?: return

        NavigationUtils.navigateToSportTemplate(
            activity = this,
            analyticsContext = null,
            identifier = teamIdentifier
        )
    }

    /**
     * Also used by the dialog result handler; packageName may be null and is passed through
     * unchanged.
     */
    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        NavigationUtils.navigateToUniversalLink(
            activity = this,
            universalLink = universalLink,
            packageName = packageName
        )
    }

    override fun navigateToWebPage(url: String) {
        WebHelper.launchUrl(activity = this, url = url)
    }

    override fun onStart() {
        super.onStart()
        // Reassigned on every start, replacing any delegate set earlier; the activity does not
        // unset it when it stops.
        GlobalContext.get().get<SportsArticleBodyWidgetViewModelFactory>().navigationDelegate = this
    }
}
