/*
 * Concrete binding for the comparative stats row: it turns the view model and the lifecycle owner
 * wrapper into child models and bound views. Setters and child change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits and reads only
 * the getters that a dirty bit calls for. It then pushes donut models and the wrapper into both
 * child bindings, binds the logos and the title, and finally runs the children's own passes.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to both donuts.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatDonutChartViewModel;
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedDualComparativeListItemViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewComparativeStatsFeaturedDualItemBindingImpl extends ViewComparativeStatsFeaturedDualItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots are mapped. The two includes hang off slot 0, the root, and fill slots 4
    // and 5, both with the donut layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    String[] includeLayoutNames = {"view_comparative_stats_featured_dual_item_donut", "view_comparative_stats_featured_dual_item_donut"};
    int[] includeIds = {4, 5};
    int[] includeLayouts = {R.layout.view_comparative_stats_featured_dual_item_donut, R.layout.view_comparative_stats_featured_dual_item_donut};
    sIncludes.setIncludes(0, includeLayoutNames, includeIds, includeLayouts);
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Bits: 0x1 left donut changed, 0x2 right donut changed, 0x4 wrapper set, 0x8 view model set,
   * 0x10 full invalidation. Starting at all ones keeps the binding pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ViewComparativeStatsFeaturedDualItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewComparativeStatsFeaturedDualItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 2 covers the two donut bindings, which are observed as local fields 0
    // and 1. Slot order is 1 title, 2 left logo, 3 right logo, 4 left donut, 5 right donut.
    super(bindingComponent, root, 2
        , (ViewComparativeStatsFeaturedDualItemDonutBinding) bindings[4]
        , (ImageView) bindings[2]
        , (ViewComparativeStatsFeaturedDualItemDonutBinding) bindings[5]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    setContainedBinding(this.leftDonut);
    this.leftTeamLogo.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.rightDonut);
    this.rightTeamLogo.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    // The children are invalidated as well, so a full refresh rebinds the donuts even when their
    // own models are unchanged.
    leftDonut.invalidateAll();
    rightDonut.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (leftDonut.hasPendingBindings()) {
        return true;
    }
    if (rightDonut.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
    // false, meaning this layout has no such variable.
    if (13 == variableId) {
        setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
        setViewModel((FeaturedDualComparativeListItemViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
        // Only the wrapper bit is set. executeBindings uses it to rebind the logos, the title and
        // the donuts' wrapper, but not the donut models.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FeaturedDualComparativeListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each included binding keeps its own lifecycle owner, so the owner is forwarded to both
    // donuts.
    super.setLifecycleOwner(lifecycleOwner);
    this.leftDonut.setLifecycleOwner(lifecycleOwner);
    this.rightDonut.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLeftDonut((ViewComparativeStatsFeaturedDualItemDonutBinding) object, fieldId);
      case 1 :
        return onChangeRightDonut((ViewComparativeStatsFeaturedDualItemDonutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLeftDonut(ViewComparativeStatsFeaturedDualItemDonutBinding LeftDonut,
      int fieldId) {
    // Only field id 0 is acted on. Bit 0x1 appears in no mask in executeBindings, so such a change
    // reaches no view directly; the pass still runs the children's bindings at its end.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRightDonut(ViewComparativeStatsFeaturedDualItemDonutBinding RightDonut,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    FeaturedDualComparativeListItemViewModel viewModel = mViewModel;
    ComparativeStatDonutChartViewModel viewModelLeftDonutChart = null;
    LabelViewModel viewModelTitle = null;
    ImageViewModel viewModelLeftTeamLogo = null;
    LabelViewModel viewModelRightPercentageLabel = null;
    ImageViewModel viewModelRightTeamLogo = null;
    LabelViewModel viewModelLeftPercentageLabel = null;
    ComparativeStatDonutChartViewModel viewModelRightDonutChart = null;
    LabelViewModel viewModelRightValueLabel = null;
    LabelViewModel viewModelLeftValueLabel = null;

    // Mask 0x1c covers a wrapper change, a view model change or a full invalidation. The title and
    // logos need both the model and the wrapper, so either change fetches them again.
    if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelLeftTeamLogo = viewModel.getLeftTeamLogo();
                viewModelRightTeamLogo = viewModel.getRightTeamLogo();
            }

        // Mask 0x18 covers a view model change or a full invalidation only. After
        // setLifecycleOwnerWrapper alone the flags are 0x4, so 0x1c matches and 0x18 does not: the
        // donut models are neither fetched nor pushed, while the wrapper, title and logos are
        // rebound.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    viewModelLeftValueLabel = viewModel.getLeftValueLabel();
                    viewModelRightValueLabel = viewModel.getRightValueLabel();
                    viewModelRightPercentageLabel = viewModel.getRightPercentageLabel();
                    viewModelLeftDonutChart = viewModel.getLeftDonutChart();
                    viewModelRightDonutChart = viewModel.getRightDonutChart();
                    viewModelLeftPercentageLabel = viewModel.getLeftPercentageLabel();
                }
            }
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // With a null view model every argument here is null, so the children's previous models
        // are replaced by null.
        this.leftDonut.setDonutViewModel(viewModelLeftDonutChart);
        this.leftDonut.setPercentageViewModel(viewModelLeftPercentageLabel);
        this.leftDonut.setValueViewModel(viewModelLeftValueLabel);
        this.rightDonut.setDonutViewModel(viewModelRightDonutChart);
        this.rightDonut.setPercentageViewModel(viewModelRightPercentageLabel);
        this.rightDonut.setValueViewModel(viewModelRightValueLabel);
    }
    // Mask 0x14 covers a wrapper change or a full invalidation; a view model change alone (0x8)
    // leaves the donuts' wrapper as it was.
    if ((dirtyFlags & 0x14L) != 0) {
        this.leftDonut.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.rightDonut.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        ImageViewModelBinder.bind(this.leftTeamLogo, viewModelLeftTeamLogo, lifecycleOwnerWrapper, true);
        ImageViewModelBinder.bind(this.rightTeamLogo, viewModelRightTeamLogo, lifecycleOwnerWrapper, true);
        LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
    }
    // These run after the children receive their new models, so the children bind those values in
    // this same pass.
    executeBindingsOn(leftDonut);
    executeBindingsOn(rightDonut);
  }
}
