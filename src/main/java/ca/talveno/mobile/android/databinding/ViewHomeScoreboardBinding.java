/*
 * Gives typed access to the view_home_scoreboard layout, exposing an events RecyclerView and a
 * title TextView, and holds a LifecycleOwnerWrapper and a FeedScoreboardViewModel for a concrete
 * subclass. Inflate overloads without a component fill in the default one before calling
 * inflateInternal with this layout id; the bind overloads wrap an already-inflated view. The
 * setters are abstract, and the getters return whatever the subclass last stored in the protected
 * fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewHomeScoreboardBinding extends ViewDataBinding {
  /**
   * List view for the scoreboard entries; set once in the constructor.
   */
  @NonNull
  public final RecyclerView events;

  /**
   * Text view for the section heading; also final and set once.
   */
  @NonNull
  public final TextView title;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Unlike the loading bindings, this variable holds a FeedScoreboardViewModel; null until set.
   */
  @Bindable
  protected FeedScoreboardViewModel mViewModel;

  /**
   * Both views are resolved by the subclass and handed in with its local field count.
   */
  protected ViewHomeScoreboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView events, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.events = events;
    this.title = title;
  }

  /**
   * Abstract so the implementation decides how a new wrapper reaches the views.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable FeedScoreboardViewModel viewModel);

  @Nullable
  public FeedScoreboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewHomeScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHomeScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.view_home_scoreboard; with attachToRoot false a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.<ViewHomeScoreboardBinding>inflateInternal(inflater, R.layout.view_home_scoreboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewHomeScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<ViewHomeScoreboardBinding>inflateInternal(inflater, R.layout.view_home_scoreboard, null, false, component);
  }

  public static ViewHomeScoreboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeScoreboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_home_scoreboard.
    return (ViewHomeScoreboardBinding) bind(component, view, R.layout.view_home_scoreboard);
  }
}
