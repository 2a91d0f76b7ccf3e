/*
 * Base fragment for pages whose content is a page entity looked up through two argument keys, a
 * section key and a page key. On creation it gets a refresh controller for this fragment, built
 * with the page's refresh policy. It then drives that controller from the lifecycle: ready once on
 * first creation, refreshed on start and resume, visible on resume, hidden on pause, and bound to
 * this fragment as action delegate only while the view exists. The same page entity supplies the
 * ad tags and the analytics page context, and that context is also pushed into any shared view
 * model controller fetched through this fragment.
 */
package ca.talveno.mobile.android.common.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ca.talveno.mobile.android.common.App
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.viewdata.buildOverridableAdUnitId
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.page.RefreshPageActionDelegate
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.page.buildRefreshPolicy
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.reflect.KClass

@Instrumented
abstract class BasePageFragment<PageType : Page?> : BaseFragment(), RefreshPageActionDelegate {

    // region Properties

    protected lateinit var refreshPageViewModelController: RefreshPageViewModelController

    /**
     * Re-read from the arguments on every access, never cached. Both strings must be present, so a
     * bundle holding only the page key yields null.
     */
    val pageData: PageType?
        get() {
            val pageKey = arguments?.getString("InstanceState.Page.Key")
            val sectionKey = arguments?.getString("InstanceState.Section.Key")
            return if (pageKey != null && sectionKey != null) {
                App.instance.getPageEntity(sectionKey, pageKey) as PageType
            } else {
                null
            }
        }

    protected open val analyticsPageType: String?
        get() = pageData?.type

    /**
     * A tag from the page's analytics info wins; otherwise the title is lowercased, so a page
     * titled "Top Scores" with no tag reports "top scores".
     */
    protected open val analyticsPageName: String?
        get() = pageData?.analyticsInfo?.tag ?: pageData?.title?.lowercase()

    // endregion

    // region Fragment Life Cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory runs only when this fragment's view model store has no controller yet. So
        // resolveRefreshPolicy is evaluated once, and a fragment re-created after a configuration
        // change reuses the existing controller and its policy.
        refreshPageViewModelController = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>) =
                    RefreshPageViewModelControllerImpl(resolveRefreshPolicy()) as T
            }
        ).get(RefreshPageViewModelController::class.java)

        // Skipped on re-creation from saved state, so the controller's ready step is not repeated
        // for a restored fragment.
        if (savedInstanceState == null) {
            refreshPageViewModelController.onReady()
        }
    }

    override fun onDestroyView() {
        // Cleared before the view goes away so the controller keeps no delegate pointing at a
        // fragment without a view; it is set again in onViewCreated.
        refreshPageViewModelController.actionDelegate = null
        super.onDestroyView()
    }

    override fun onPause() {
        refreshPageViewModelController.onHidden()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Also called in onStart, so a normal start followed by resume notifies twice before
        // onVisible.
        refreshPageViewModelController.notifyViewRefreshed()
        refreshPageViewModelController.onVisible()
    }

    override fun onStart() {
        super.onStart()
        refreshPageViewModelController.notifyViewRefreshed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshPageViewModelController.actionDelegate = this
    }

    // endregion

    // region Refresh

    override fun refreshPage() {
        // Default blank implementation. Use in child classes when not using BaseViewModelPageFragment
    }

    /**
     * Falls back to RefreshPolicy.None when there is no page data or the page builds no policy. A
     * missing configuration or missing refresh policies pass an empty list rather than failing.
     */
    private fun resolveRefreshPolicy(): RefreshPolicy =
        pageData?.buildRefreshPolicy(
            App.instance.configuration?.durations?.refreshPolicies.orEmpty()
        ) ?: RefreshPolicy.None

    // endregion

    // region Util

    protected fun buildAdUnitWithOverride(): String? = buildOverridableAdUnitId(
        advertisementConfiguration = ca.talveno.mobile.android.ads.getAdConfiguration(),
        sectionTag = adTagOverride ?: sectionAdTag,
        pageTag = adTag
    )

    // endregion

    // region Ads and Analytics

    override val adTag: String?
        get() = pageData?.adInfo?.tag

    /**
     * Taken from the page's section ad info; buildAdUnitWithOverride uses it in place of the
     * inherited sectionAdTag whenever it is non-null.
     */
    override val adTagOverride: String?
        get() = pageData?.sectionAdInfo?.tag

    override val analyticsContext: AnalyticsContext?
        get() {
            val pageName = analyticsPageName
            val pageType = analyticsPageType
            // No context at all, rather than a partial one, when either the name or the type is
            // missing.
            if (pageName == null || pageType == null) return null

            return AnalyticsContext.PageContext(
                parentContext = parentAnalyticsContext,
                pageName = pageName,
                pageType = pageType
            )
        }

    /**
     * Each retrieval pushes the current analytics context into shared controllers, including null
     * when the page lacks a name or type, so the value follows this page's data at the time of the
     * call.
     */
    override fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>): T =
        super.getViewModelController(requestedClass).also { viewModelController ->
            if (viewModelController is BaseSharedViewModelController<*>) {
                viewModelController.analyticsContextPublisher.setValue(analyticsContext)
            }
        }

    /**
     * Same as the single-argument overload, for controllers created from serialized data.
     */
    override fun <T : androidx.lifecycle.ViewModel> getViewModelController(
        requestedClass: KClass<T>,
        serializedData: String
    ): T =
        super.getViewModelController(requestedClass, serializedData).also { viewModelController ->
            if (viewModelController is BaseSharedViewModelController<*>) {
                viewModelController.analyticsContextPublisher.setValue(analyticsContext)
            }
        }

    // endregion
}
