package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

/**
 * Base of the view_game_flow layout's binding: the views and variables its callers use.
 */
public abstract class ViewGameFlowBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.widgets.PathView selectedCurve;

  @NonNull
  public final ca.talveno.mobile.android.widgets.PathView unselectedCurve;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartViewModel mViewModel;

  protected ViewGameFlowBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.widgets.PathView selectedCurve, ca.talveno.mobile.android.widgets.PathView unselectedCurve) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedCurve = selectedCurve;
    this.unselectedCurve = unselectedCurve;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartViewModel viewModel);

  @NonNull
  public static ViewGameFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewGameFlowBinding>inflateInternal(inflater, R.layout.view_game_flow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGameFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewGameFlowBinding bind(@NonNull View view) {
    return (ViewGameFlowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_game_flow);
  }
}
