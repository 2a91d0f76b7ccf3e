/*
 * Declares the binding for the bottom navigation layout, exposing its five
 * BottomNavigationItemView items as final fields numbered 1 to 5, with no bindable variables. The
 * static inflate and bind methods create or attach an instance for
 * R.layout.view_bottom_navigation, using DataBindingUtil's default component when none is passed.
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
import ca.talveno.mobile.android.main.view.BottomNavigationItemView;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBottomNavigationBinding extends ViewDataBinding {
    @NonNull
  public final BottomNavigationItemView bottomNavigationItem1;
    @NonNull
  public final BottomNavigationItemView bottomNavigationItem2;
    @NonNull
  public final BottomNavigationItemView bottomNavigationItem3;
    @NonNull
  public final BottomNavigationItemView bottomNavigationItem4;
    @NonNull
  public final BottomNavigationItemView bottomNavigationItem5;

  /**
   * Receives the five items already located by the subclass, in the same order as its binding
   * slots 1 to 5.
   */
  protected ViewBottomNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationItemView bottomNavigationItem1,
      BottomNavigationItemView bottomNavigationItem2,
      BottomNavigationItemView bottomNavigationItem3,
      BottomNavigationItemView bottomNavigationItem4,
      BottomNavigationItemView bottomNavigationItem5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationItem1 = bottomNavigationItem1;
    this.bottomNavigationItem2 = bottomNavigationItem2;
    this.bottomNavigationItem3 = bottomNavigationItem3;
    this.bottomNavigationItem4 = bottomNavigationItem4;
    this.bottomNavigationItem5 = bottomNavigationItem5;
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default component and delegate to the deprecated forms
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBottomNavigationBinding>inflateInternal(inflater, R.layout.view_bottom_navigation, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths go through inflateInternal with this layout id, which produces the
    // concrete binding.
    return ViewDataBinding.<ViewBottomNavigationBinding>inflateInternal(inflater, R.layout.view_bottom_navigation, root, attachToRoot, component);
  }

  public static ViewBottomNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout and casts the result to this type.
    return (ViewBottomNavigationBinding)bind(component, view, R.layout.view_bottom_navigation);
  }
}
