/*
 * Defines the binding type for the player details header layout. It holds the lifecycle owner
 * wrapper and the header view model that feed the layout, and offers static factories that inflate
 * that layout or attach to a view already inflated from it. The setters are abstract, so the
 * subclass records each change and schedules a rebind, while the getters only return the stored
 * fields.
 */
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

import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewPlayerDetailsHeaderInfoBinding extends ViewDataBinding {
  /**
   * Read by the subclass on each binding pass and forwarded to both included child bindings; it
   * stays null until set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Source of the loading and content child view models; when it is null, both children receive
   * null view models on the next pass.
   */
  @Bindable
  protected PlayerDetailsHeaderInfoViewModel mViewModel;

  protected ViewPlayerDetailsHeaderInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(
      @Nullable PlayerDetailsHeaderInfoViewModel viewModel);

  @Nullable
  public PlayerDetailsHeaderInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default component; attachToRoot true adds the new view to root, while false
   * uses root only for layout parameters.
   */
  @NonNull
  public static ViewPlayerDetailsHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerDetailsHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerDetailsHeaderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerDetailsHeaderInfoBinding>inflateInternal(inflater, R.layout.view_player_details_header_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root view is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ViewPlayerDetailsHeaderInfoBinding>inflateInternal(inflater, R.layout.view_player_details_header_info, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPlayerDetailsHeaderInfoBinding)bind(component, view, R.layout.view_player_details_header_info);
  }
}
