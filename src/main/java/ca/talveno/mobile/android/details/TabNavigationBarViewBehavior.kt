/*
 * Scroll behavior for a view in a CoordinatorLayout that reports vertical nested scroll distances
 * to a TabNavigationBarScrollHandler. The handler exists only while a view model is set, so
 * scrolls before setViewModel, or after it is given null, do nothing.
 */
package ca.talveno.mobile.android.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel

internal class TabNavigationBarViewBehavior(
  private val context: Context,
  attrs: AttributeSet?,
) :
  CoordinatorLayout.Behavior<View>(context, attrs) {

  private var scrollHandler: TabNavigationBarScrollHandler? = null
  private var viewModel: TabNavigationViewModel? = null

  fun getViewModel(): TabNavigationViewModel? = viewModel
  /**
   * Each non-null value builds a fresh handler from the model and the display density; null drops
   * the handler.
   */
  fun setViewModel(value: TabNavigationViewModel?) {
    viewModel = value
    if (value != null) {
      scrollHandler = TabNavigationBarScrollHandler.create(
        value,
        context.resources.displayMetrics.density
      )
    } else {
      scrollHandler = null
    }
  }

  /**
   * Accepts only a purely vertical scroll; otherwise the later nested scroll callbacks do not
   * reach this behavior.
   */
  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: View,
    directTargetChild: View,
    target: View,
    axes: Int,
    type: Int
  ) = axes == ViewGroup.SCROLL_AXIS_VERTICAL

  override fun onNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: View,
    target: View,
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    type: Int,
    consumed: IntArray
  ) {
    super.onNestedScroll(
      coordinatorLayout,
      child,
      target,
      dxConsumed,
      dyConsumed,
      dxUnconsumed,
      dyUnconsumed,
      type,
      consumed
    )
    // Only the consumed vertical distance is forwarded.
    scrollHandler?.handleScroll(dyConsumed.toFloat())
  }
}
