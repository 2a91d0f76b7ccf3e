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
 * Base of the view_league_event_motion layout's binding: the views and variables its callers use.
 */
public abstract class ViewLeagueEventMotionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout eventContainer;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsHeaderLoadingBinding loading;

  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewLeagueEventContentBinding viewLeagueEventContent;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel mViewModel;

  protected ViewLeagueEventMotionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout eventContainer, ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsHeaderLoadingBinding loading, androidx.constraintlayout.motion.widget.MotionLayout motionLayout, ca.talveno.mobile.android.databinding.ViewLeagueEventContentBinding viewLeagueEventContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventContainer = eventContainer;
    this.loading = loading;
    this.motionLayout = motionLayout;
    this.viewLeagueEventContent = viewLeagueEventContent;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel viewModel);

  @NonNull
  public static ViewLeagueEventMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeagueEventMotionBinding>inflateInternal(inflater, R.layout.view_league_event_motion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeagueEventMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeagueEventMotionBinding bind(@NonNull View view) {
    return (ViewLeagueEventMotionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_league_event_motion);
  }
}
