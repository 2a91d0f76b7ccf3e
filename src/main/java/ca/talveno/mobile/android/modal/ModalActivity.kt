/*
 * Hosts one fragment, named by class in the launching intent, on its own navigation stack, and
 * closes itself once that stack is popped empty. The intent's JSON ad section decides whether an
 * interstitial is created and supplies the ad tag the activity exposes. Picture-in-picture calls
 * are handed to a PipFragmentSupportImpl, and mini player height changes go to the shared
 * JasperMiniPlayerState. Callers build the launch intent with the companion intent() so the extras
 * use the keys read here.
 */
package ca.talveno.mobile.android.modal

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.ads.getDefaultAdUnit
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.BottomSheetCapable
import ca.talveno.mobile.android.common.BottomSheetHelper
import ca.talveno.mobile.android.common.activity.CastableBaseActivity
import ca.talveno.mobile.android.common.state.JasperMiniPlayerState
import ca.talveno.mobile.android.common.utils.PictureInPictureAware
import ca.talveno.mobile.android.common.utils.getJsonExtra
import ca.talveno.mobile.android.common.utils.materialDepthAxisTransition
import ca.talveno.mobile.android.common.utils.putJsonExtra
import ca.talveno.mobile.android.common.view.BottomSheetLayout
import ca.talveno.mobile.android.databinding.ActivityModalBinding
import ca.talveno.mobile.android.main.activity.PipFragmentSupport
import ca.talveno.mobile.android.main.activity.PipFragmentSupportImpl
import ca.talveno.mobile.android.permissions.AndroidPermissionService

import com.evtara.media.ads.BMInterstitial
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.usecase.viewdata.buildAdUnitId
import com.dralanor.coffeeshop.extensions.setLightStatusBar
import com.dralanor.coffeeshop.extensions.setMarginBottom
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tunjid.androidx.navigation.Navigator
import com.tunjid.androidx.navigation.StackNavigator
import com.tunjid.androidx.navigation.stackNavigationController

@Instrumented
class ModalActivity : CastableBaseActivity(), Navigator.Controller, PipFragmentSupport, BottomSheetCapable {
    private lateinit var binding: ActivityModalBinding

    /**
     * Fragments pushed through navigator go into the R.id.modal_content container.
     */
    private val navigatorLazy = stackNavigationController(R.id.modal_content)
    override val navigator: StackNavigator by navigatorLazy

    private val pipFragmentSupport = PipFragmentSupportImpl(this)

    override val sectionAdTag: String? get() = adInfoSection?.tag

    /**
     * Decoded from the intent each time it is read, so onCreate copies it into a local before
     * using it twice.
     */
    private val adInfoSection: AdInfo.Section?
        get() =
            intent?.getJsonExtra(
                BUNDLE_AD_INFO,
                AdInfo.Section.serializer(),
            )

    private val fragmentArgs: Bundle?
        get() = intent?.getBundleExtra(BUNDLE_FRAGMENT_ARGS)

    /**
     * A launch intent without the class extra makes this throw, so creating the content fragment
     * fails.
     */
    private val fragmentClassName: String
        get() = intent?.getStringExtra(BUNDLE_FRAGMENT_CLASS) ?: throw IllegalArgumentException("Fragment class must be provided")

    private fun createContentFragment(): Fragment {
        val factory = FragmentFactory()
        val className = fragmentClassName
        // The fragment is built by reflection from its class name with this activity's class
        // loader, and the intent's argument bundle is attached before it is pushed.
        return factory.instantiate(classLoader, className).apply {
            arguments = fragmentArgs
        }
    }

    private val androidPermissionService: AndroidPermissionService?
        get() = App.instance.serviceLocator.permissionService as? AndroidPermissionService

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so the permission service already points at this
        // activity while fragments are created or restored.
        androidPermissionService?.setCurrentActivity(this)
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modal)
        window.setLightStatusBar(false)

        // Only on first creation: after recreation the fragment manager restores the stack, and
        // pushing again would add a second copy of the fragment.
        if (savedInstanceState == null) {
            navigator.push(createContentFragment())
            navigator.transactionModifier = navigator.materialDepthAxisTransition()

            val adInfoSection = adInfoSection
            // An interstitial is created only when a default ad unit exists and the section's flag
            // is exactly true; with no section the flag is null, null == true is false, and no ad
            // is made.
            getDefaultAdUnit()
                ?.takeIf {
                    adInfoSection?.showInterstitialAds == true
                }
                ?.let { adUnit ->
                    BMInterstitial.createInterstitialAd(this, buildAdUnitId(adUnit, adInfoSection?.tag))
                }
        }

        // Runs on every creation, including recreation, unlike the fragment push and ad setup
        // above.
        onCastConfigReady()
        registerBackCallback()
    }

    override fun onDestroy() {
        androidPermissionService?.unsetCurrentActivity(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Routing the toolbar up button through the dispatcher gives it the same
                // pop-or-finish behaviour as the system back action.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    override fun onResume() {
        // Permissions are re-read on each return because the user may have changed them while the
        // activity was in the background.
        androidPermissionService?.refreshPermissions()
        super.onResume()
        // Every resume clears any earlier request to block entering picture-in-picture.
        setPreventGoingIntoPip(false)
    }

    override fun onMiniPlayerHeightChanged(oldHeight: Int, newHeight: Int) {
        super.onMiniPlayerHeightChanged(oldHeight, newHeight)
        // The new height is mirrored into shared state that other code reads.
        JasperMiniPlayerState.updateHeight(newHeight)
    }

    override fun onMiniPlayerVisibilityChanged(isVisible: Boolean) {
        super.onMiniPlayerVisibilityChanged(isVisible)
        // A hidden mini player is published as height 0, so nothing keeps space reserved for it.
        if (!isVisible) {
            JasperMiniPlayerState.updateHeight(0)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipFragmentSupport.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    public override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        pipFragmentSupport.onUserLeaveHint()
    }

    override fun registerPipFragment(fragment: PictureInPictureAware) {
        pipFragmentSupport.registerPipFragment(fragment)
    }

    override fun unregisterPipFragment(fragment: PictureInPictureAware) {
        pipFragmentSupport.unregisterPipFragment(fragment)
    }

    override fun setPreventGoingIntoPip(preventGoingIntoPip: Boolean) {
        pipFragmentSupport.setPreventGoingIntoPip(preventGoingIntoPip)
    }

    override fun startPictureInPicture(): Boolean = pipFragmentSupport.startPictureInPicture()

    // Pops the modal's own stack first; closes the activity once it is empty.
    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this) {
            if (!navigator.pop()) finishAfterTransition()
        }
    }

    override fun showBottomSheet(bottomSheet: BottomSheetLayout, heightRatio: Float) {
        // Falls back to 0 when the root's layout params carry no margins; elevation + 1 places the
        // sheet above the root.
        val bottomMargin = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        BottomSheetHelper.showBottomSheet(bottomSheet, binding.root as ViewGroup, heightRatio, binding.root.elevation + 1, bottomMargin)
    }

    override fun hideBottomSheet() {
        BottomSheetHelper.hideBottomSheet(binding.root as ViewGroup, true)
    }

    override fun onApplyWindowInsets(insets: WindowInsets) {
        super.onApplyWindowInsets(insets)

        // Under edge-to-edge, this keeps the mini controller above the navigation bar by lifting
        // it by the bottom inset.
        binding.fragmentMiniControllerContainer.setMarginBottom(insets.getBottomInsetHeight())
    }

    /**
     * API 30 and later read only the navigation bar inset, and older versions use the deprecated
     * system window bottom inset.
     */
    private fun WindowInsets.getBottomInsetHeight(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            @Suppress("DEPRECATION")
            systemWindowInsetBottom
        }

    companion object {
        /**
         * These keys link intent(), which writes the extras, to the properties above that read
         * them.
         */
        const val BUNDLE_FRAGMENT_CLASS = "Bundle.Fragment.Class"
        const val BUNDLE_FRAGMENT_ARGS = "Bundle.Fragment.Args"
        const val BUNDLE_AD_INFO = "Bundle.AD.INFO"

        /**
         * Use this method to generate a modal intent for ModalActivity
         * @param context the Android context
         * @param fragmentClass the fully qualified class name of the fragment to display
         * @param fragmentArgs bundle of arguments to pass to the fragment
         * @param section the section to get metadata from (optional)
         * @return an intent to start ModalActivity with the specified fragment
         */
        fun intent(
            context: Context,
            fragmentClass: String,
            fragmentArgs: Bundle = Bundle(),
            section: MenuSection? = null,
        ) = Intent(context, ModalActivity::class.java)
            .putJsonExtra(BUNDLE_AD_INFO, section?.adInfo, AdInfo.Section.serializer())
            .putExtra(BUNDLE_FRAGMENT_CLASS, fragmentClass)
            .apply {
                // The flag is written into the bundle object the caller passed, which is then
                // stored as-is, so the caller's bundle is changed too; the default argument makes
                // a new bundle on each call.
                fragmentArgs.putBoolean("InstanceState.IsModal", true)
                putExtra(BUNDLE_FRAGMENT_ARGS, fragmentArgs)
            }
    }
}
