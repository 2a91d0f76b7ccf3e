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

// The base of the view_widget_track_info layout's binding (what the data-binding compiler writes beside
// ViewWidgetTrackInfoBindingImpl): its views and variables.
public abstract class ViewWidgetTrackInfoBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding circuitLength;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding divider1;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding divider2;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding divider3;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding raceDistance;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding topSpeed;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding totalLaps;

  @NonNull
  public final android.widget.ImageView track;

  @NonNull
  public final android.widget.TextView venue;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoWidgetViewModel mViewModel;

  protected ViewWidgetTrackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding circuitLength,
      ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding divider1,
      ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding divider2,
      ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding divider3,
      ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding raceDistance,
      ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding topSpeed,
      ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding totalLaps,
      android.widget.ImageView track,
      android.widget.TextView venue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circuitLength = circuitLength;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.raceDistance = raceDistance;
    this.topSpeed = topSpeed;
    this.totalLaps = totalLaps;
    this.track = track;
    this.venue = venue;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoWidgetViewModel viewModel);

  @NonNull
  public static ViewWidgetTrackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetTrackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetTrackInfoBinding>inflateInternal(inflater, R.layout.view_widget_track_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewWidgetTrackInfoBinding bind(@NonNull View view) {
    return (ViewWidgetTrackInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_track_info);
  }
}
