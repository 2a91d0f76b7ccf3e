/*
 * Gives typed access to the view_multi_label_button layout: an arrow ImageView and two TextView
 * labels, plus a bindable lifecycle owner wrapper and MultiLabelButtonViewModel. Static inflate
 * overloads create the tree from that layout id and bind wraps an existing one. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Getters return the stored
 * variables; the abstract setters leave change tracking and refresh to the concrete subclass.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.MultiLabelButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Abstract, so instances come only from inflate or bind, which yield the concrete subclass.
 */
@Instrumented
public abstract class ViewMultiLabelButtonBinding extends ViewDataBinding {
  /**
   * Final view references, assigned once by the constructor and never reassigned.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Supplies the contents of both labels; while it is null the subclass binds both labels with no
   * model.
   */
  @Bindable
  protected MultiLabelButtonViewModel mViewModel;

  /**
   * Receives views already found in the inflated tree; _localFieldCount sets how many observable
   * fields the base class watches.
   */
  protected ViewMultiLabelButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView firstLabel, TextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @NonNull
  public static ViewMultiLabelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMultiLabelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the root is not added to parent, though parent still supplies its
    // layout parameters.
    return ViewDataBinding.<ViewMultiLabelButtonBinding>inflateInternal(inflater, R.layout.view_multi_label_button, parent, attachToParent, component);
  }

  @NonNull
  public static ViewMultiLabelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMultiLabelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets layout parameters only when later added to a container.
    return ViewDataBinding.<ViewMultiLabelButtonBinding>inflateInternal(inflater, R.layout.view_multi_label_button, null, false, component);
  }

  /**
   * The view must be a root of a tree inflated from view_multi_label_button.
   */
  public static ViewMultiLabelButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMultiLabelButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ViewMultiLabelButtonBinding)bind(component, view, R.layout.view_multi_label_button);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public MultiLabelButtonViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Subclass setters record which variable changed and request a rebind.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable MultiLabelButtonViewModel viewModel);
}
