/*
 * Declares the typed handle for the loading placeholder version of the soccer card item. It uses
 * the same four view names as the real item, but minute and player name are plain Views rather
 * than TextViews, and there are no bindable variables or setters. The inflate and bind overloads
 * resolve to the item loading layout resource; the shorter forms fill in the library's default
 * component.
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
public abstract class ViewWidgetSoccerCardsItemLoadingBinding extends ViewDataBinding {
  @NonNull
  public final View card;

  @NonNull
  public final ImageView image;

  /**
   * Typed as View, so code that handles this like the real item cannot call text methods on these
   * placeholders.
   */
  @NonNull
  public final View minute;

  @NonNull
  public final View playerName;

  protected ViewWidgetSoccerCardsItemLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View card, ImageView image, View minute, View playerName) {
    // Only the root and field count go to the superclass; the four views are kept here as final
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.minute = minute;
    this.playerName = playerName;
  }

  @NonNull
  public static ViewWidgetSoccerCardsItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; attachToRoot true adds the placeholder to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetSoccerCardsItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetSoccerCardsItemLoadingBinding>inflateInternal(inflater, R.layout.view_widget_soccer_cards_item_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetSoccerCardsItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetSoccerCardsItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and leaves the result unattached for the caller to add.
    return ViewDataBinding.<ViewWidgetSoccerCardsItemLoadingBinding>inflateInternal(inflater, R.layout.view_widget_soccer_cards_item_loading, null, false, component);
  }

  public static ViewWidgetSoccerCardsItemLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSoccerCardsItemLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the item loading layout.
    return (ViewWidgetSoccerCardsItemLoadingBinding)bind(component, view, R.layout.view_widget_soccer_cards_item_loading);
  }
}
