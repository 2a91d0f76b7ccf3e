/*
 * Registers the injectable activities with dagger.android. Each @ContributesAndroidInjector method
 * makes Dagger generate a subcomponent for the returned activity type and bind its injector
 * factory into the map that AndroidInjectionModule supplies to the ApplicationComponent. At
 * runtime, an activity's injection call looks up its own class in that map, builds the
 * subcomponent and fills its @Inject fields from the application graph. Every injector here
 * installs FragmentBuilder, so fragments hosted by these activities are injected through children
 * of the activity's subcomponent. App code never calls these methods, and only their return types
 * matter.
 */
package ca.talveno.mobile.android.di.modules.builder

import ca.talveno.mobile.android.account.AccountLinkingActivity
import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity
import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity
import ca.talveno.mobile.android.betting.tutorial.BetSlipTutorialActivity
import ca.talveno.mobile.android.comments.ArticleCommentsActivity
import ca.talveno.mobile.android.comments.CommentsLoginActivity
import ca.talveno.mobile.android.common.activity.WebActivity
import ca.talveno.mobile.android.debug.DebugActivity
import ca.talveno.mobile.android.dialog.AppSurveyDialogActivity
import ca.talveno.mobile.android.dialog.ConfirmationDialogActivity
import ca.talveno.mobile.android.dialog.notifications.NotificationDialogActivity
import ca.talveno.mobile.android.favourites.FavouriteSportsActivity
import ca.talveno.mobile.android.grandpool.GPAccountWelcomeActivity
import ca.talveno.mobile.android.iap.IAPActualPlanActivity
import ca.talveno.mobile.android.iap.IAPManageBDUDialogActivity
import ca.talveno.mobile.android.iap.IAPPlanChangeActivity
import ca.talveno.mobile.android.iap.IAPPlanListActivity
import ca.talveno.mobile.android.iap.IAPPlanSelectionActivity
import ca.talveno.mobile.android.iap.IAPPlanSelectionDowngradeActivity
import ca.talveno.mobile.android.iap.IAPTermsActivity
import ca.talveno.mobile.android.iap.ManageSubscriptionsActivity
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.modal.ModalActivity
import ca.talveno.mobile.android.players.multiplex.MultiplexActivity
import ca.talveno.mobile.android.main.activity.VidiPlayerActivity
import ca.talveno.mobile.android.players.regular.FullscreenPlayerActivity
import ca.talveno.mobile.android.privacy.PrivacyNoticeActivity
import ca.talveno.mobile.android.search.SearchActivity
import ca.talveno.mobile.android.settings.MobileNetworksConfirmationDialogActivity
import ca.talveno.mobile.android.sporteventsnotifications.SportEventNotificationSettingsActivity
import ca.talveno.mobile.android.watchhub.videolist.poster.VideoPosterListActivity
import ca.talveno.mobile.android.watchhub.videolist.thumbnail.VideoThumbnailListActivity
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import ca.talveno.mobile.android.welcome.AccountWelcomeActivity

import com.evtara.media.um.LoginPortalActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Component builder for all activities in the application
 */
@Module
abstract class ActivityBuilder {
    //region BEGIN Accounts
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindAccountWelcomeActivity(): AccountWelcomeActivity

    /**
     * An activity missing from this class has no injector factory in the map, so dagger.android
     * throws IllegalArgumentException when that activity asks to be injected.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindAccountLinkingActivity(): AccountLinkingActivity

    /**
     * LoginPortalActivity comes from a package outside the app, yet it is registered the same way,
     * so its dependencies also come from this application's component.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindLoginPortalActivity(): LoginPortalActivity
    //endregion END Accounts

    //region BEGIN Articles
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindArticleCommentsActivity(): ArticleCommentsActivity

    /**
     * Dagger keys the injector on the return type, NotificationDialogActivity; the method name
     * plays no part in what gets bound.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindPushNotificationPrePromptDialogActivity(): NotificationDialogActivity
    //endregion END Articles


    //region BEGIN Betting
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindBetSlipRemoveFABDialogActivity(): ConfirmationDialogActivity

    /**
     * The bound type is BetSlipTutorialActivity. Listing the same activity class in two methods
     * would create a duplicate map key, and Dagger rejects that at compile time.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindBetSlipPageActivity(): BetSlipTutorialActivity
    //endregion  END Betting

    //region BEGIN Sporting Event Notifications
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindSportEventNotificationSettingsActivity(): SportEventNotificationSettingsActivity
    //endregion END Sporting Event Notifications

    //region BEGIN Comments
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindCommentsLoginActivity(): CommentsLoginActivity
    //endregion END Comments

    //region BEGIN Favourites
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindFavouriteSportsActivity(): FavouriteSportsActivity
    //endregion END Favourites

    //region BEGIN Main
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindStartupActivity(): StartupActivity
    //endregion END Main

    //region BEGIN Player
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindFullscreenPlayerActivity(): FullscreenPlayerActivity

    /**
     * None of these injectors declares a scope, so each injection of a player activity builds a
     * fresh subcomponent, and every unscoped dependency it receives is a new instance.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindVidiPlayerActivity(): VidiPlayerActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindWebActivity(): WebActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindModalActivity(): ModalActivity

    /**
     * MultiplexActivity draws its fragments from the same FragmentBuilder list as every other
     * activity, so a fragment type that is not listed there cannot be injected here either.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindMultiplexActivity(): MultiplexActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindWatchHubVideoPlayerActivity(): WatchHubVideoPlayerActivity
    //endregion END Player

    //region BEGIN Array Grand Pool
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindGPAccountWelcomeActivity(): GPAccountWelcomeActivity
    //endregion END Array Grand Pool

    //region Begin In App Purchase
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindManageIAPPlansActivity(): ManageSubscriptionsActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindIAPPlanListActivity(): IAPPlanListActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindIAPPlanSelectionDowngradeActivity(): IAPPlanSelectionDowngradeActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindIAPPlanSelectionActivity(): IAPPlanSelectionActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindIAPPlanChangeActivity(): IAPPlanChangeActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindIAPActualPlanActivity(): IAPActualPlanActivity

    /**
     * Dialog-style screens like this one are still Activity classes to Dagger, so they need an
     * entry here before they can be injected.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindIAPManageBDUDialogActivity(): IAPManageBDUDialogActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindIAPTermsActivity(): IAPTermsActivity
    //endregion End In App Purchase

    //region Begin Privacy
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindPrivacyNoticeActivity(): PrivacyNoticeActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindSearchActivity(): SearchActivity

    /**
     * The bound class and the module it installs are all that matter here; grouping into regions
     * has no effect on the generated code.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindMobileNetworksConfirmationDialogActivity(): MobileNetworksConfirmationDialogActivity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindAppSurveyDialogActivity(): AppSurveyDialogActivity
    //endregion PRIVACY

    //region Begin Betting Dialog Activity
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindAvancedBettingDialogActivity(): BettingDialogActivity
    //endregion End Betting Dialog Activity

    //region Begin Betting Slip Page Activity
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindBettingSlipPageActivity(): BettingSlipPageActivity

    /**
     * DebugActivity is bound like any other activity, so its injector is generated wherever this
     * module is compiled into the component.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindDebugActivity(): DebugActivity
    //endregion End Betting Slip Page Activity

    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindVideoPosterListActivity(): VideoPosterListActivity

    /**
     * A new activity needs its own method like this one; declaring it elsewhere gives it no
     * injector factory in the map.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilder::class])
    abstract fun bindVideoThumbnailListActivity(): VideoThumbnailListActivity
}
