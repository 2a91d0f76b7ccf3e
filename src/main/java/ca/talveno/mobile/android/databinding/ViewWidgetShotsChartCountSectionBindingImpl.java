package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;

/**
 * The view_widget_shots_chart_count_section binding: finds its views (by id, includes by their layout) and keeps its
 * variables; the layout binds no expression of them.
 */
public class ViewWidgetShotsChartCountSectionBindingImpl extends ViewWidgetShotsChartCountSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  static {
    sIncludes.setIncludes(0, new String[] {"view_widget_shots_chart_count_double_text", "view_widget_shots_chart_count_double_text", "view_widget_shots_chart_count_double_text"},
        new int[] {1, 3, 4},
        new int[] {R.layout.view_widget_shots_chart_count_double_text, R.layout.view_widget_shots_chart_count_double_text, R.layout.view_widget_shots_chart_count_double_text});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.spacer, 5);
    sViewsWithIds.put(R.id.teamName, 6);
  }

  private long mDirtyFlags = -1L;

  public ViewWidgetShotsChartCountSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewWidgetShotsChartCountSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextBinding) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextBinding) bindings[3]
        , (ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextBinding) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]);
    ((View) bindings[0]).setTag(null);
    setContainedBinding(this.goals);
    setContainedBinding(this.shots);
    setContainedBinding(this.shotsOnGoal);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    goals.invalidateAll();
    shots.invalidateAll();
    shotsOnGoal.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (goals.hasPendingBindings()) {
      return true;
    }
    if (shots.hasPendingBindings()) {
      return true;
    }
    if (shotsOnGoal.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartCountByPlayTypeViewModel) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
  }

  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartCountByPlayTypeViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    goals.setLifecycleOwner(lifecycleOwner);
    shots.setLifecycleOwner(lifecycleOwner);
    shotsOnGoal.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(goals);
    executeBindingsOn(shots);
    executeBindingsOn(shotsOnGoal);
  }
}
