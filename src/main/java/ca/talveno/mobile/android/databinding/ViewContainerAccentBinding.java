/*
 * Declares the binding for the accent container layout. It holds view handles for the two arrow
 * images and the rectangle, one bindable color, and static factories that inflate
 * view_container_accent or attach to a view already inflated from it. setColor is abstract, so the
 * subclass decides how the color reaches the views. getColor returns only what the field holds.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.properties.Color;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewContainerAccentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the subclass supplies each view from the inflated hierarchy.
   */
  @NonNull
  public final ImageView backgroundArrow;

  @NonNull
  public final ImageView coloredArrow;

  @NonNull
  public final View rectangle;

  /**
   * Null until setColor is called. It is written by the subclass setter and read during the
   * subclass's binding pass.
   */
  @Bindable
  protected Color mColor;

  protected ViewContainerAccentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundArrow, ImageView coloredArrow, View rectangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundArrow = backgroundArrow;
    this.coloredArrow = coloredArrow;
    this.rectangle = rectangle;
  }

  public abstract void setColor(@Nullable Color color);

  @Nullable
  public Color getColor() {
    return mColor;
  }

  /**
   * Delegates to the four-argument overload with the library's default component.
   */
  @NonNull
  public static ViewContainerAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewContainerAccentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ViewContainerAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewContainerAccentBinding>inflateInternal(inflater, R.layout.view_container_accent, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewContainerAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewContainerAccentBinding>inflateInternal(inflater, R.layout.view_container_accent, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from view_container_accent; returns the binding cast to this type.
   */
  public static ViewContainerAccentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContainerAccentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewContainerAccentBinding)bind(component, view, R.layout.view_container_accent);
  }
}
