/*
 * Declares the typed handle for the cluster widget layout. It holds the widgets container view and
 * two bindable variables, a lifecycle owner wrapper and a widgets view model. Static inflate and
 * bind entry points all resolve to R.layout.fragment_cluster_widget. The setters are abstract so a
 * subclass can mark its dirty flags and request a rebind, while the getters return whatever was
 * last stored.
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

import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentClusterWidgetBinding extends ViewDataBinding {
  /**
   * Protected so a subclass setter can assign it directly before flagging a rebind. It stays null
   * until set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected WidgetsViewModel mViewModel;

  /**
   * The layout's LinearLayout, supplied non-null by the subclass constructor and fixed for the
   * binding's life.
   */
  @NonNull
  public final LinearLayout widgetsContainer;

  protected FragmentClusterWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout widgetsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetsContainer = widgetsContainer;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public WidgetsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WidgetsViewModel viewModel);

  @NonNull
  public static FragmentClusterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentClusterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentClusterWidgetBinding>inflateInternal(inflater, R.layout.fragment_cluster_widget, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so no parent layout params are applied and the
   * caller must attach the view.
   */
  @NonNull
  public static FragmentClusterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentClusterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentClusterWidgetBinding>inflateInternal(inflater, R.layout.fragment_cluster_widget, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from fragment_cluster_widget instead of inflating a new one.
   */
  public static FragmentClusterWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentClusterWidgetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentClusterWidgetBinding)bind(bindingComponent, view, R.layout.fragment_cluster_widget);
  }
}
