/*
 * Runs the compact cast controller screen. It binds a blurred content image as the background and
 * tints the progress bar from the theme. It then observes two banner streams from the view model.
 * A change to the main banner is posted to a shared main-thread handler, which animates a
 * ConstraintSet change. A change to the skip banner is applied at once. The binding exists only
 * between onCreateView and onDestroyView, and pending handler posts are cleared before the binding
 * is dropped. As a navigation delegate, it also opens the expanded controller activity named in
 * the cast options.
 */
package ca.zenvazo.jasper.common.cast

import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintSet

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.cast.utils.castContext
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.BlurTransformationUtils
import ca.zenvazo.jasper.databinding.JasperCastMiniControllerFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModelController

import com.commit451.coiltransformations.BlurTransformation
import com.google.android.material.color.MaterialColors
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.getViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class JasperCastMiniMediaControlsFragment :
    BaseViewModelFragment(),
    JasperCastMiniMediaControlsNavigationDelegate {
    /**
     * Holds the pending banner-layout post. It is cleared before each new post and on view
     * destruction, so at most one layout change is ever queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created on first access through the companion factory and reused for the fragment's
     * lifetime.
     */
    override val viewModelController: JasperCastMiniMediaControlsViewModelController by lazy {
        createViewModelController(fragment = this)
    }

    private var _binding: JasperCastMiniControllerFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    override val binding: JasperCastMiniControllerFragmentBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passing false leaves attaching the inflated view to the container for the framework to
        // do.
        _binding = JasperCastMiniControllerFragmentBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops any queued animateBannerLayout call, which would otherwise read binding after
        // _binding is set to null and throw.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // Cleared after super.onDestroyView. From here on, binding throws until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val radiusDp = 26.8f
        // Converts dp to pixels with the display density. For example, at density 2.0, 26.8 dp
        // becomes 53.6 px.
        val radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, resources.displayMetrics)
        // The returned pair is unpacked below: first is the blur radius and second is the sampling
        // passed to BlurTransformation.
        val pxBlurRadiusAndSampling = BlurTransformationUtils.calculateBlurRadiusAndSampling(radiusPx)
        val pxBlurRadius = pxBlurRadiusAndSampling.first
        val sampling = pxBlurRadiusAndSampling.second

        JasperImageViewModelBinder.bind(
            binding.castMiniMediaControlsBlurredBackgroundImageView,
            viewModelController.viewModel.contentImageBackground,
            lifecycleOwnerWrapper,
            listOf(
                BlurTransformation(
                    radius = pxBlurRadius,
                    sampling = sampling,
                    context = requireContext(),
                ),
            ),
        )

        // Uses the themed seek-bar colour, or colorPrimaryBlue when the theme does not resolve
        // that attribute.
        binding.castMiniMediaControlsProgress.setProgressTintList(
            ColorStateList.valueOf(
                MaterialColors.getColor(
                    requireContext(),
                    R.attr.jasperPlayerSeekBarProgressColor,
                    resources.getColor(R.color.colorPrimaryBlue, null),
                ),
            ),
        )

        // Each emission goes through the handler rather than changing layout immediately, so rapid
        // toggles collapse into the latest state.
        viewModelController.viewModel.bannerContainer.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { isBannerHidden ->
            updateBannerVisibility(itemhiddenBanner = isBannerHidden)
        }

        // The skip banner switches visibility at once, without animation.
        viewModelController.viewModel.bannerContainer.skipViewModel.customHiddenPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            updateSkipBannerVisibility(isHiddenSkipBanner = it)
        }
    }

    private fun updateBannerVisibility(itemhiddenBanner: Boolean) {
        val bannerView = binding.castMiniMediaControlsBannerContainer.root
        scheduleBannerLayout(bannerView = bannerView, itemhiddenBanner = itemhiddenBanner)
    }

    private fun updateSkipBannerVisibility(isHiddenSkipBanner: Boolean) {
        val bannerView = binding.castMiniMediaControlsBannerContainer.skipBannerView.root

        // GONE takes the skip banner out of layout entirely, rather than only hiding it.
        bannerView.visibility = if (isHiddenSkipBanner) View.GONE else View.VISIBLE
    }

    override fun showExpandedController() {
        // Every step of the chain is nullable. If there is no cast context or no media options,
        // the method does nothing.
        val castMediaOptions = requireContext().castContext?.castOptions?.castMediaOptions

        castMediaOptions?.let { mediaOptions ->
            val name = ComponentName(requireContext().applicationContext, mediaOptions.expandedControllerActivityClassName)
            // The explicit component makes this intent target only that activity.
            requireActivity().startActivity(Intent().setComponent(name))
        }
    }

    // Schedules animation and layout on the main handler instead of applying them immediately
    private fun scheduleBannerLayout(
        bannerView: View,
        itemhiddenBanner: Boolean,
    ) {
        // Discards a still-pending post, so only the most recent hidden state is animated.
        mainHandler.removeCallbacksAndMessages(null)
        // Posting defers the layout change to a later message on the main looper, instead of
        // running it inside the observer callback.
        mainHandler.post {
            animateBannerLayout(bannerView, itemhiddenBanner)
        }
    }

    // Applies an animated constraint change to show or hide the banner
    private fun animateBannerLayout(
        bannerView: View,
        itemhiddenBanner: Boolean,
    ) {
        val transitionSet =
            TransitionSet()
                .setDuration(300)
                .addTransition(ChangeBounds().setInterpolator(DecelerateInterpolator()))

        // The layout's parent is used as the transition root. If the parent is not a ViewGroup,
        // the constraints are not changed at all.
        val parent = binding.castMiniMediaControlsLayout.parent as? ViewGroup
        parent?.let {
            // Let the system know what parts of the UI need to animate
            TransitionManager.beginDelayedTransition(it, transitionSet)
            // Must run after beginDelayedTransition, so the transition captures the before and
            // after bounds.
            applyBannerConstraints(bannerView, itemhiddenBanner)
        }
    }

    // Attaches the banner's top to the parent's bottom when hidden, or its bottom to the parent's bottom when shown
    private fun applyBannerConstraints(
        bannerView: View,
        itemhiddenBanner: Boolean,
    ) {
        val constraintSet = ConstraintSet()
        // Starts from the layout's current constraints, so only the banner's vertical anchoring
        // changes.
        constraintSet.clone(binding.castMiniMediaControlsLayout)

        // Both vertical edges are cleared first, so exactly one vertical constraint remains after
        // connect.
        constraintSet.clear(bannerView.id, ConstraintSet.TOP)
        constraintSet.clear(bannerView.id, ConstraintSet.BOTTOM)

        // When hidden, the banner's top sits on the parent's bottom, placing it fully below the
        // visible area. When shown, its bottom aligns with the parent's bottom.
        val anchorId =
            if (itemhiddenBanner) {
                ConstraintSet.TOP
            } else {
                ConstraintSet.BOTTOM
            }
        constraintSet.connect(bannerView.id, anchorId, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        constraintSet.applyTo(binding.castMiniMediaControlsLayout)
    }

    companion object {
        /**
         * Obtains the controller for this fragment from the shared factory in JasperBootstrap.
         */
        private fun createViewModelController(fragment: JasperCastMiniMediaControlsFragment) =
            fragment.getViewModelController(
                controllerFactory = JasperBootstrap.viewModelControllerFactory,
                kClass = JasperCastMiniMediaControlsViewModelController::class,
            )
    }
}
