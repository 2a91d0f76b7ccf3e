/*
 * Declares the binding for the loading variant of the accent container. It provides public handles
 * to the background arrow and the rectangle, and static factories that inflate
 * view_container_accent_loading or attach to a view already inflated from it. Unlike the accent
 * binding, it declares no bindable variables and no colored arrow, so callers get view references
 * only.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewContainerAccentLoadingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views the subclass located.
   */
  @NonNull
  public final ImageView backgroundArrow;

  @NonNull
  public final View rectangle;

  protected ViewContainerAccentLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundArrow, View rectangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundArrow = backgroundArrow;
    this.rectangle = rectangle;
  }

  /**
   * Delegates to the four-argument overload with the library's default component.
   */
  @NonNull
  public static ViewContainerAccentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewContainerAccentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving the root view detached.
   */
  @Deprecated
  @NonNull
  public static ViewContainerAccentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewContainerAccentLoadingBinding>inflateInternal(inflater, R.layout.view_container_accent_loading, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewContainerAccentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewContainerAccentLoadingBinding>inflateInternal(inflater, R.layout.view_container_accent_loading, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from view_container_accent_loading; the result is cast to this
   * type.
   */
  public static ViewContainerAccentLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContainerAccentLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewContainerAccentLoadingBinding)bind(component, view, R.layout.view_container_accent_loading);
  }
}
