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
 * Base of the view_widget_race_leaders_content layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetRaceLeadersContentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView items;

  @NonNull
  public final android.widget.TextView laps;

  @NonNull
  public final android.widget.ImageView racingFlag;

  @NonNull
  public final android.widget.TextView total;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModel mViewModel;

  protected ViewWidgetRaceLeadersContentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView items, android.widget.TextView laps, android.widget.ImageView racingFlag, android.widget.TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
    this.laps = laps;
    this.racingFlag = racingFlag;
    this.total = total;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModel viewModel);

  @NonNull
  public static ViewWidgetRaceLeadersContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetRaceLeadersContentBinding>inflateInternal(inflater, R.layout.view_widget_race_leaders_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetRaceLeadersContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetRaceLeadersContentBinding bind(@NonNull View view) {
    return (ViewWidgetRaceLeadersContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_race_leaders_content);
  }
}
