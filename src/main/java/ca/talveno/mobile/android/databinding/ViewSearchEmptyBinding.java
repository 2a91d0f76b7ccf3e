/*
 * Binds the view_search_empty layout to an EmptySearchListItemViewModel and a
 * LifecycleOwnerWrapper, and exposes the layout's TextView as the final field text. The static
 * inflate overloads create the view from the layout, and the bind overloads attach to an existing
 * one. All of them go through ViewDataBinding, using DataBindingUtil's default component when none
 * is passed. Getters return the stored variables, and the setters are abstract and left to a
 * subclass.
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

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.leagues.EmptySearchListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewSearchEmptyBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected EmptySearchListItemViewModel mViewModel;

  @NonNull
  public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to view_search_empty. inflateInternal attaches the view to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ViewSearchEmptyBinding>inflateInternal(inflater, R.layout.view_search_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view carries no parent layout params and the caller
    // must attach it.
    return ViewDataBinding.<ViewSearchEmptyBinding>inflateInternal(inflater, R.layout.view_search_empty, null, false, component);
  }

  public static ViewSearchEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the view up against view_search_empty, and the cast relies on
    // that layout.
    return (ViewSearchEmptyBinding) ViewDataBinding.bind(component, view, R.layout.view_search_empty);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public EmptySearchListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EmptySearchListItemViewModel viewModel);

  /**
   * Set once by the constructor and never reassigned, so the same TextView serves every binding
   * pass.
   */
  @NonNull
  public final TextView text;

  /**
   * The subclass finds the view and passes it up, so text is assigned before any binding pass can
   * read it.
   */
  protected ViewSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
