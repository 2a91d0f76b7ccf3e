/*
 * Gives the app's fragments a shared base that ties each one to a LegacyViewModelController and
 * forwards lifecycle events to it: onReady on first creation only, onVisible on resume, onHidden
 * on pause, and the navigation delegate is detached on destroy. Configuration comes from the
 * arguments Bundle under the companion keys: modal flag, forced night mode, ad section tag and a
 * serialized parent analytics context. Permission and authentication launchers are registered at
 * construction, and their results notify the legacy controller plus any autoplay controller a
 * subclass exposes. The navigation delegate callbacks map onto platform actions such as back
 * handling, settings screens, snackbars, haptics, dialogs and video launch.
 */
package ca.talveno.mobile.android.common.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AuthenticationFlowAware
import ca.talveno.mobile.android.common.UserLocationPermissionAware
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.showDialog
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.navigateToApplicationDetailsSettings
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.shortHapticFeedback
import ca.talveno.mobile.android.common.utils.withNightModeThemeWrapper
import ca.talveno.mobile.android.extensions.configureViewModel
import ca.talveno.mobile.android.location.AndroidLocationService
import co.touchlab.kermit.Logger
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayVMDViewModelController
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.common.LegacyNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.LegacyViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.withClass
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.android.support.DaggerAppCompatDialogFragment
import javax.inject.Inject
import kotlin.reflect.KClass

@Instrumented
abstract class BaseFragment :
    DaggerAppCompatDialogFragment(),
    LegacyNavigationDelegate,
    BaseNavigationDelegate,
    AuthenticationFlowAware,
    UserLocationPermissionAware {
    /**
     * Only onSelected writes this, so once set it stays true for the life of the instance.
     */
    private var selected: Boolean = false
    /**
     * A null cache is treated as not yet read, so a missing or undecodable context is looked up
     * again on every access.
     */
    private var cachedParentAnalyticsContext: BmAnalyticsContext? = null
    private var cachedSectionAdTag: String? = null

    /**
     * Subclasses override these so permission and authentication results also reach their
     * controllers; with the null defaults only the legacy controller is notified.
     */
    protected open val baseViewModelController: BaseSharedViewModelController<*>? = null
    protected open val vmdViewModelController: VMDViewModelController<*, *>? = null

    /**
     * Used as the Crashlytics breadcrumb in onResume and as the log tag in hasBackStack.
     */
    abstract val classTag: String
    abstract val analyticsContext: AnalyticsContext?
    open val adTag: String? get() = null
    open val adTagOverride: String? get() = null

    @Inject lateinit var analyticsUseCase: AnalyticsUseCase
    @Inject lateinit var app: App
    @Inject lateinit var serviceLocator: ServiceLocator

    /**
     * Assigned in onCreate; touching it earlier, for example from a result callback before
     * creation, throws because it is lateinit.
     */
    lateinit var legacyViewModelController: LegacyViewModelController
        private set

    /**
     * Yields false both when there are no arguments and when the key is absent.
     */
    protected open fun forceNightMode(): Boolean =
        arguments?.getBoolean(BUNDLE_KEY_INSTANCE_STATE_FORCE_NIGHT_MODE, false) ?: false
    /**
     * Only a non-null value is cached, so when the key is absent every access reads the Bundle
     * again.
     */
    open val sectionAdTag: String?
        get() = cachedSectionAdTag ?: arguments?.getString(BUNDLE_KEY_INSTANCE_AD_SECTION_TAG).also { cachedSectionAdTag = it }
    protected fun getParentSectionAdTag(): String? =
        (activity as? BaseActivity)?.sectionAdTag

    /**
     * Null while the fragment is detached; requireThemedContext is the variant that wraps the
     * activity and throws instead.
     */
    protected val themedContext: Context?
        get() = context?.withNightModeThemeWrapper(forceNightMode(), R.style.AppTheme_Material)

    /**
     * Declared as property initializers so registration happens during construction, since
     * AndroidX requires launchers to be registered before the fragment reaches the created state.
     */
    override val userLocationPermissionRequestLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionResultReceived(result)
        }

    override val authenticationFlowResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(AuthenticationResultContract()) { result ->
            onAuthenticationResultReceived(result)
        }

    protected val baseActivity: BaseActivity?
        get() = (activity as? BaseActivity)

    val parentAnalyticsContext: BmAnalyticsContext? get() {
        if (cachedParentAnalyticsContext == null) {
            cachedParentAnalyticsContext = try {
                // The safe cast turns a value of another type into null; only failures raised
                // while reading the Bundle reach the catch below.
                arguments?.getSerializable(BUNDLE_KEY_ANALYTICS_PARENT_CONTEXT) as? BmAnalyticsContext
            }
            catch (e: Exception) {
                logger.e(e, "BaseFragment") { "Failed to deserialize AnalyticsContext from arguments" }
                null
            }
        }

        return cachedParentAnalyticsContext
    }

    protected fun launchVideo(
        videoViewData: VideoViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?
    ) {
        // Nothing is launched when the host is not a BaseActivity.
        baseActivity?.let { baseActivity ->
            VideoUtils.launchVideo(VideoUtils.getLaunchVideoSource(baseActivity, this), videoViewData, analyticsContext, videoWidgetAnalyticsData, videoAnalyticsData)
        }
    }

    override fun getLatestUserLocation() {
        // The location result goes to onLocationResult, which discards it.
        androidLocationService.getUserCurrentLocationResult(this::onLocationResult)
    }

    private fun onLocationResult(result: UserLocationRequestResult) {
        // The result is not used
    }

    open fun hasBackStack(): Boolean {
        return try {
            // childFragmentManager throws IllegalStateException when the fragment is not attached
            // to a host; that case is reported as having no back stack.
            childFragmentManager.backStackEntryCount > 0
        } catch (e: IllegalStateException) {
            LogHelper.LOGE(classTag, "Failed to determine if fragment has backstack", e)
            false
        }
    }

    /**
     * Resolved on first use, after injection has set app; the cast throws if the service locator
     * supplies a different implementation.
     */
    protected val androidLocationService: AndroidLocationService by lazy {
        (app.serviceLocator.sportsLocationService as AndroidLocationService)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is embedded by default rather than shown as a dialog.
        showsDialog = false
        // Obtained through the provider factory with this fragment as owner, so the same
        // controller is returned to a fragment recreated after a configuration change.
        legacyViewModelController = AndroidViewModelProviderFactory.get(App.instance.serviceLocator.viewModelControllerFactory, this, null, LegacyViewModelController::class.java)
        legacyViewModelController.setNavigationDelegate(this)

        // When there's a configuration change the fragment is typically recreated so this will propagate
        // the navigation delegate to the new fragment that shows without calling onReady()
        if (savedInstanceState == null) {
            legacyViewModelController.onReady()
        }
    }

    @CallSuper
    override fun onDestroy() {
        // Cleared before super.onDestroy so the controller no longer refers to a fragment that is
        // being destroyed.
        legacyViewModelController.setNavigationDelegate(null)
        super.onDestroy()
    }

    @CallSuper
    override fun onPause() {
        // The controller is told it is hidden before the platform pause, and told it is visible
        // only after the platform resume.
        legacyViewModelController.onHidden()
        super.onPause()
    }

    override fun onResume() {
        // Records which fragment came to the foreground so crash reports show the last screens
        // visited.
        FirebaseCrashlytics.getInstance().log("fragment: $classTag")
        super.onResume()
        legacyViewModelController.onVisible()
    }

    /*
        BaseNavigationDelegate
     */
    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Pops the child back stack first and only hands the event to the activity when it is empty:
     * with one child entry the entry is popped, with zero the activity's dispatcher handles back.
     */
    fun onBackPressed() {
        val fragmentManager = childFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Yields false when there are no arguments or the key is absent.
     */
    val isModal: Boolean
        get() = arguments?.getBoolean(BUNDLE_KEY_INSTANCE_STATE_IS_MODAL, false) ?: false

    open fun onSelected() {
        selected = true
    }

    protected fun hasBeenSelected(): Boolean = selected

    protected fun requireThemedContext(): Context = requireActivity().withNightModeThemeWrapper(forceNightMode(), R.style.AppTheme_Material)

    override fun goToSystemNotificationsSettings() {
        requireActivity().navigateToApplicationDetailsSettings("notification_settings")
    }

    override fun goToAppSettings() {
        NavigationUtils.navigateToSettings(requireActivity(), parentAnalyticsContext)
    }

    override fun vibrate() {
        requireContext().shortHapticFeedback()
    }

    /**
     * The grant map is ignored; the controllers are told the flow closed whatever the user chose,
     * and location updates are requested afterwards.
     */
    private fun onPermissionResultReceived(permissions: Map<String, Boolean>) {
        (baseViewModelController as? AutoPlayViewModelController<*, *>)?.userLocationPermissionRequestFlowClosed()
        legacyViewModelController.userLocationPermissionRequestFlowClosed()

        androidLocationService.requestLocationUpdates()
    }

    /**
     * The result value is ignored; up to three controllers are notified, depending on which ones
     * the subclass exposes.
     */
    private fun onAuthenticationResultReceived(result: AuthenticationResultContract.Result) {
        (baseViewModelController as? AutoPlayViewModelController<*, *>)?.authenticationFlowClosed()
        (vmdViewModelController as? AutoPlayVMDViewModelController)?.authenticationFlowClosed()
        legacyViewModelController.authenticationFlowClosed()
    }

    override fun showMessage(message: String) {
        // No snackbar is shown while the fragment has no view, such as before onCreateView or
        // after onDestroyView.
        view?.let {
            Snackbar.make(
                it,
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Builds the launch source from the host activity and this fragment, as launchVideo does.
     */
    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        VideoUtils.handleNextPlaybackScreenAuthenticationError(
            VideoUtils.getLaunchVideoSource(requireBaseActivity(), this),
            nextPlaybackScreen
        )
    }

    /**
     * Throws when the subclass provides no analytics context, for callers that cannot continue
     * without one.
     */
    fun requireAnalyticsContext(): AnalyticsContext =
        analyticsContext ?: throw IllegalStateException("Analytics context cannot be null")

    /**
     * Uses the fragment's extraSerializedData and the default lookup key, then configures the
     * controller with the themed context, which needs an attached activity.
     */
    protected open fun <T : ViewModel> getViewModelController(requestedClass: KClass<T>): T {
        return AndroidViewModelProviderFactory.with(
            serviceLocator.viewModelControllerFactory,
            this,
            extraSerializedData
        ).get(requestedClass.java).apply {
            configureViewModel(requireThemedContext())
        }
    }

    protected open fun <T : ViewModel> getViewModelController(
        requestedClass: KClass<T>,
        serializedData: String
    ): T {
        // The serialized data is passed to the factory and also used as the lookup key, so
        // different strings lead to separate controllers under this fragment.
        return AndroidViewModelProviderFactory.with(
            serviceLocator.viewModelControllerFactory,
            this,
            serializedData
        ).get(serializedData, requestedClass.java).apply {
            configureViewModel(requireThemedContext())
        }
    }

    /**
     * Does nothing unless the fragment has both an activity and a baseViewModelController; the
     * dialog controller is scoped to the activity, not to this fragment.
     */
    override fun showDialog(serializedData: String) {
        activity?.let { activity ->
            baseViewModelController?.let { baseViewModelController ->
                activity.showDialog(
                    AndroidViewModelProviderFactory.get(
                        serviceLocator.viewModelControllerFactory,
                        activity,
                        serializedData,
                        DialogViewModelController::class.java
                    ),
                    baseViewModelController
                )
            }
        }
    }

    /**
     * Argument Bundle keys, shared with whatever code builds the arguments for these fragments.
     */
    companion object {
        const val BUNDLE_KEY_INSTANCE_STATE_PAGE_KEY = "InstanceState.Page.Key"
        const val BUNDLE_KEY_INSTANCE_STATE_SECTION_KEY = "InstanceState.Section.Key"
        const val BUNDLE_KEY_INSTANCE_STATE_IS_MODAL = "InstanceState.IsModal"
        const val BUNDLE_KEY_INSTANCE_STATE_FORCE_NIGHT_MODE = "InstanceState.ForceNightMode"
        const val BUNDLE_KEY_ANALYTICS_PARENT_CONTEXT = "InstanceState.AnalyticsParentContext"
        const val BUNDLE_KEY_INSTANCE_AD_SECTION_TAG = "InstanceState.Ad.Section.Tag"
    }

    /**
     * Used by parentAnalyticsContext to log deserialization failures.
     */
    private val logger =
        Logger.withClass(
            BaseFragment::class
        )
}
