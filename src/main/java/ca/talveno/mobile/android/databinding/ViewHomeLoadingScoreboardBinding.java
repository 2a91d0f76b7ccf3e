/*
 * Gives typed access to the view_home_loading_scoreboard layout, exposing only its loadingContent
 * container, and stores a LifecycleOwnerWrapper and a LoadingViewModel for a concrete subclass to
 * use. Inflate overloads without a component fill in the default one and then reach
 * inflateInternal with this layout id; the bind overloads wrap an existing view. Getters return
 * the protected fields, and the abstract setters leave it to the subclass whether a change
 * triggers any binding.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewHomeLoadingScoreboardBinding extends ViewDataBinding {
  /**
   * LinearLayout holding the placeholder rows; assigned once in the constructor.
   */
  @NonNull
  public final LinearLayout loadingContent;

  /**
   * Null until the subclass setter stores a value.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LoadingViewModel mViewModel;

  /**
   * The subclass passes the view it resolved as loadingContent along with its local field count.
   */
  protected ViewHomeLoadingScoreboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContent = loadingContent;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Abstract; the implementation decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewHomeLoadingScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHomeLoadingScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeLoadingScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewHomeLoadingScoreboardBinding>inflateInternal(inflater, R.layout.view_home_loading_scoreboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewHomeLoadingScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root must be added by the caller.
    return ViewDataBinding.<ViewHomeLoadingScoreboardBinding>inflateInternal(inflater, R.layout.view_home_loading_scoreboard, null, false, component);
  }

  public static ViewHomeLoadingScoreboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeLoadingScoreboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_home_loading_scoreboard.
    return (ViewHomeLoadingScoreboardBinding) bind(component, view, R.layout.view_home_loading_scoreboard);
  }
}
