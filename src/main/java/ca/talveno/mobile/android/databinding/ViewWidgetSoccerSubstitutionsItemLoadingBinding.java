/*
 * Binding for the substitution row's loading layout. It holds six views of that row and declares
 * no bindable variables. Callers therefore only inflate or bind it and then use the fields
 * directly. Every inflate and bind overload resolves the loading layout id, and the shorter ones
 * add DataBindingUtil's default component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSoccerSubstitutionsItemLoadingBinding extends ViewDataBinding {
  /**
   * arrowIn, arrowOut, minute and playerInName are typed as plain View. Only image and
   * playerOutName expose a specific widget type.
   */
  @NonNull
  public final View arrowIn;

  @NonNull
  public final View arrowOut;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View minute;

  @NonNull
  public final View playerInName;

  /**
   * The only text widget exposed here, unlike the item binding where minute and both names are
   * TextViews.
   */
  @NonNull
  public final TextView playerOutName;

  /**
   * All six views are final and assigned once, so the fields are set before any caller sees the
   * binding.
   */
  protected ViewWidgetSoccerSubstitutionsItemLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View arrowIn, View arrowOut, ImageView image, View minute,
      View playerInName, TextView playerOutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIn = arrowIn;
    this.arrowOut = arrowOut;
    this.image = image;
    this.minute = minute;
    this.playerInName = playerInName;
    this.playerOutName = playerOutName;
  }

  @NonNull
  public static ViewWidgetSoccerSubstitutionsItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so no custom binding component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetSoccerSubstitutionsItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSoccerSubstitutionsItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id selects the loading row layout. attachToRoot decides whether the view is added
    // to root.
    return ViewDataBinding.<ViewWidgetSoccerSubstitutionsItemLoadingBinding>inflateInternal(inflater, R.layout.view_widget_soccer_substitutions_item_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSoccerSubstitutionsItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so the caller must place
    // getRoot() in a parent.
    return ViewDataBinding.<ViewWidgetSoccerSubstitutionsItemLoadingBinding>inflateInternal(inflater, R.layout.view_widget_soccer_substitutions_item_loading, null, false, component);
  }

  public static ViewWidgetSoccerSubstitutionsItemLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSoccerSubstitutionsItemLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of the loading row layout, because the result is cast to this
    // binding type.
    return (ViewWidgetSoccerSubstitutionsItemLoadingBinding)bind(component, view, R.layout.view_widget_soccer_substitutions_item_loading);
  }
}
