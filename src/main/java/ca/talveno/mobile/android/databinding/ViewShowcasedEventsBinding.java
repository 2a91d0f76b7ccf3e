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
 * Base of the view_showcased_events layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewShowcasedEventsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView logoImage;

  @NonNull
  public final android.widget.ImageView nameImage;

  @NonNull
  public final android.widget.TextView nameLabel;

  @NonNull
  public final android.widget.TextView dateLabel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventItemViewModel mViewModel;

  protected ViewShowcasedEventsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView logoImage, android.widget.ImageView nameImage, android.widget.TextView nameLabel, android.widget.TextView dateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.nameImage = nameImage;
    this.nameLabel = nameLabel;
    this.dateLabel = dateLabel;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventItemViewModel viewModel);

  @NonNull
  public static ViewShowcasedEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewShowcasedEventsBinding>inflateInternal(inflater, R.layout.view_showcased_events, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewShowcasedEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewShowcasedEventsBinding bind(@NonNull View view) {
    return (ViewShowcasedEventsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_showcased_events);
  }
}
