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
 * Base of the view_widget_podium_list_item layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetPodiumListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View colorAccent;

  @NonNull
  public final android.widget.TextView firstName;

  @NonNull
  public final android.widget.ImageView headshot;

  @NonNull
  public final android.widget.TextView lastName;

  @NonNull
  public final android.widget.TextView number;

  @NonNull
  public final android.widget.TextView place;

  @NonNull
  public final android.widget.ImageView teamLogo;

  @NonNull
  public final android.widget.TextView timeDifference;

  @NonNull
  public final android.widget.ImageView trophy;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.podium.PodiumCompetitorViewModel mViewModel;

  protected ViewWidgetPodiumListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View colorAccent, android.widget.TextView firstName, android.widget.ImageView headshot, android.widget.TextView lastName, android.widget.TextView number, android.widget.TextView place, android.widget.ImageView teamLogo, android.widget.TextView timeDifference, android.widget.ImageView trophy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorAccent = colorAccent;
    this.firstName = firstName;
    this.headshot = headshot;
    this.lastName = lastName;
    this.number = number;
    this.place = place;
    this.teamLogo = teamLogo;
    this.timeDifference = timeDifference;
    this.trophy = trophy;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.podium.PodiumCompetitorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.podium.PodiumCompetitorViewModel viewModel);

  @NonNull
  public static ViewWidgetPodiumListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetPodiumListItemBinding>inflateInternal(inflater, R.layout.view_widget_podium_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetPodiumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetPodiumListItemBinding bind(@NonNull View view) {
    return (ViewWidgetPodiumListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_podium_list_item);
  }
}
