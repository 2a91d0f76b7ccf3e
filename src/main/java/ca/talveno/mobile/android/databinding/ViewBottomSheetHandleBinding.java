/*
 * Declares the typed handle for the bottom sheet handle layout, which exposes no view fields and
 * no variables. Every inflate overload ends in ViewDataBinding.inflateInternal with one layout
 * resource. Overloads without a component pass DataBindingUtil.getDefaultComponent(), and bind
 * casts the binding found for an existing view.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBottomSheetHandleBinding extends ViewDataBinding {
  /**
   * No view references are kept at this level; the subclass holds its views privately.
   */
  protected ViewBottomSheetHandleBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewBottomSheetHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBottomSheetHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to the given parent. When it is false,
    // the parent only supplies layout params.
    return ViewDataBinding.<ViewBottomSheetHandleBinding>inflateInternal(inflater, R.layout.view_bottom_sheet_handle, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBottomSheetHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBottomSheetHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBottomSheetHandleBinding>inflateInternal(inflater, R.layout.view_bottom_sheet_handle, null, false, component);
  }

  public static ViewBottomSheetHandleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomSheetHandleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (ViewBottomSheetHandleBinding)bind(component, view, R.layout.view_bottom_sheet_handle);
  }
}
