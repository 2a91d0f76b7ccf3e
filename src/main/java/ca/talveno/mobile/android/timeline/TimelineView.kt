package ca.talveno.mobile.android.timeline

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.getCommonColorFromResource
import ca.talveno.mobile.android.databinding.ViewTimelineBinding
import ca.talveno.mobile.android.databinding.ViewTimelineEventBinding
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerBinding
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerFilledBinding
import com.evtara.media.sdk.viewmodel.timeline.ProgressIndicatorData
import com.evtara.media.sdk.viewmodel.timeline.TimelineEventGroupsViewModel
import com.evtara.media.sdk.viewmodel.timeline.TimelineMarkerViewModel
import com.evtara.media.sdk.viewmodel.timeline.TimelineViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import com.dralanor.trikot.viewmodels.toIntColor
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The game's timeline, drawn top to bottom: the past line (start to the current position) and the future line (current
 * position to the end) of view_timeline, the time markers on the line, each team's event groups on its side of the line
 * and the progress indicator at the current position. The view model's height in pixel units (one dp each) is the
 * timeline's height; every position is a fraction of it.
 */
@Instrumented
class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    /** Made at the first bind: the lines' binder needs a view model and a lifecycle owner. */
    private var timelineBinding: ViewTimelineBinding? = null

    private var viewModel: TimelineViewModel? = null

    /** The timeline's height in pixel units, the scale of the progress indicator's position. */
    private var heightUnits = 0

    private var heightPixels = 0

    private var progressIndicatorData: ProgressIndicatorData? = null

    /** Each positioned view (markers, event groups) and its fraction of the height, placed again when the height changes. */
    private val positions = mutableMapOf<View, Float>()

    /** The event groups' views, laid over the timeline's container (markers sit in their own layer). */
    private val eventGroupViews = mutableListOf<View>()

    private val progressIndicatorView = View(context).apply {
        id = generateViewId()
        visibility = GONE
    }

    private fun bind(viewModel: TimelineViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        if (viewModel === this.viewModel) return
        this.viewModel = viewModel
        val binding = timelineBinding ?: ViewTimelineBinding.inflate(inflater, this, true).also {
            timelineBinding = it
            it.timelineContainer.addView(progressIndicatorView, positionedParams(PROGRESS_INDICATOR_SIZE_DP.dpToPx, PROGRESS_INDICATOR_SIZE_DP.dpToPx))
        }
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.viewModel = viewModel
        binding.executePendingBindings()

        val lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        viewModel.heightPixelUnits.observe(lifecycleOwner) { units ->
            if (viewModel !== this.viewModel) return@observe
            heightUnits = units
            heightPixels = units.dpToPx
            binding.timelineContainer.layoutParams = binding.timelineContainer.layoutParams.apply { height = heightPixels }
            positions.forEach { (view, fraction) -> placeAt(view, fraction) }
            progressIndicatorData?.let { showProgressIndicator(it) }
        }
        viewModel.progressIndicator.observe(lifecycleOwner) { data ->
            if (viewModel === this.viewModel) showProgressIndicator(data)
        }
        viewModel.markers.elements.observe(lifecycleOwner) { markers ->
            if (viewModel === this.viewModel) showMarkers(binding, markers, lifecycleOwnerWrapper)
        }
        viewModel.eventGroups.elements.observe(lifecycleOwner) { groups ->
            if (viewModel === this.viewModel) showEventGroups(binding, groups, lifecycleOwnerWrapper)
        }
    }

    private fun showProgressIndicator(data: ProgressIndicatorData) {
        progressIndicatorData = data
        progressIndicatorView.visibility = if (data.isVisible) VISIBLE else GONE
        progressIndicatorView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getCommonColorFromResource(data.color).toIntColor())
        }
        // The position is in the same pixel units as the height.
        placeAt(progressIndicatorView, if (heightUnits > 0) data.position.toFloat() / heightUnits else 0f)
    }

    private fun showMarkers(binding: ViewTimelineBinding, markers: List<TimelineMarkerViewModel>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        for (index in 0 until binding.markers.childCount) positions.remove(binding.markers.getChildAt(index))
        binding.markers.removeAllViews()
        markers.forEach { marker ->
            val markerView = when (marker.style) {
                TimelineMarkerViewModel.LabelStyle.REGULAR -> ViewTimelineMarkerBinding.inflate(inflater, binding.markers, false).also {
                    it.lifecycleOwnerWrapper = lifecycleOwnerWrapper
                    it.viewModel = marker
                    it.executePendingBindings()
                }.root
                TimelineMarkerViewModel.LabelStyle.PILL -> ViewTimelineMarkerFilledBinding.inflate(inflater, binding.markers, false).also {
                    it.lifecycleOwnerWrapper = lifecycleOwnerWrapper
                    it.viewModel = marker
                    it.executePendingBindings()
                }.root
            }
            markerView.id = generateViewId()
            binding.markers.addView(markerView, positionedParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            positions[markerView] = marker.timelineNormalizedPosition
            placeAt(markerView, marker.timelineNormalizedPosition)
        }
    }

    private fun showEventGroups(binding: ViewTimelineBinding, groups: List<TimelineEventGroupsViewModel>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        eventGroupViews.forEach {
            binding.timelineContainer.removeView(it)
            positions.remove(it)
        }
        eventGroupViews.clear()
        groups.forEach { group ->
            val groupView = LinearLayout(context).apply {
                id = generateViewId()
                orientation = LinearLayout.HORIZONTAL
            }
            // Listed outward from the line: a left group's first event is the one nearest the line.
            val events = if (group.sideToDraw == TimelineEventGroupsViewModel.TeamSide.LEFT) group.events.reversed() else group.events
            events.forEach { event ->
                val eventBinding = ViewTimelineEventBinding.inflate(inflater, groupView, false)
                eventBinding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
                eventBinding.viewModel = event
                eventBinding.executePendingBindings()
                // A tap on the event's image selects its play (the image's action).
                eventBinding.eventIcon.bindAction(event.eventImage, lifecycleOwnerWrapper)
                groupView.addView(eventBinding.root, LinearLayout.LayoutParams(EVENT_SIZE_DP.dpToPx, EVENT_SIZE_DP.dpToPx))
            }
            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                if (group.sideToDraw == TimelineEventGroupsViewModel.TeamSide.LEFT) {
                    endToStart = binding.pastLine.id
                } else {
                    startToEnd = binding.pastLine.id
                }
            }
            binding.timelineContainer.addView(groupView, params)
            eventGroupViews += groupView
            positions[groupView] = group.timelineNormalizedPosition
            placeAt(groupView, group.timelineNormalizedPosition)
        }
    }

    /** Layout parameters centring a view on the line, its top at the container's top until [placeAt] moves it. */
    private fun positionedParams(width: Int, height: Int) = ConstraintLayout.LayoutParams(width, height).apply {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    /** Centres [view] vertically at [fraction] of the timeline's height. */
    private fun placeAt(view: View, fraction: Float) {
        view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = (fraction.coerceIn(0f, 1f) * heightPixels).toInt()
        }
        view.doOnLayout { view.translationY = -it.height / 2f }
    }

    companion object {
        private const val PROGRESS_INDICATOR_SIZE_DP = 12
        private const val EVENT_SIZE_DP = 28

        /** A null view model or lifecycle owner wrapper leaves the timeline as it is. */
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        @JvmStatic
        fun bindViewModel(view: TimelineView, viewModel: TimelineViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
            if (viewModel == null || lifecycleOwnerWrapper == null) return
            view.bind(viewModel, lifecycleOwnerWrapper)
        }
    }
}
