/*
 * Declares the typed handle for the bottom navigation item layout, which exposes two view
 * references fixed at construction: a Lottie animation view and a text view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout resource, and the bind
 * overloads cast whatever ViewDataBinding.bind returns for an existing view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBottomNavigationRegularItemBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView bottomNavItemIcon;

  @NonNull
  public final TextView bottomNavItemTitle;

  /**
   * Subclasses supply both views already located in the inflated hierarchy; the fields are final,
   * so these references never change for the life of the binding.
   */
  protected ViewBottomNavigationRegularItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView bottomNavItemIcon, TextView bottomNavItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavItemIcon = bottomNavItemIcon;
    this.bottomNavItemTitle = bottomNavItemTitle;
  }

  @NonNull
  public static ViewBottomNavigationRegularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component from DataBindingUtil, so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBottomNavigationRegularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBottomNavigationRegularItemBinding>inflateInternal(inflater, R.layout.view_bottom_navigation_regular_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBottomNavigationRegularItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBottomNavigationRegularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and gets no layout params from a parent,
    // so the caller must add it to a container itself.
    return ViewDataBinding.<ViewBottomNavigationRegularItemBinding>inflateInternal(inflater, R.layout.view_bottom_navigation_regular_item, null, false, component);
  }

  public static ViewBottomNavigationRegularItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomNavigationRegularItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout; nothing is inflated here.
    return (ViewBottomNavigationRegularItemBinding)bind(component, view, R.layout.view_bottom_navigation_regular_item);
  }
}
