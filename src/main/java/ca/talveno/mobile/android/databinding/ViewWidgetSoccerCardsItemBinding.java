/*
 * Declares the typed handle for the soccer card list item layout. It holds four public view
 * references (card, image, minute, player name), fixed at construction, and two bindable
 * variables: a lifecycle owner wrapper and a card list item view model. Subclasses must implement
 * both setters so that setting a variable schedules a rebind. Instances come only from the static
 * inflate and bind methods. Every overload ends in the library's inflateInternal or bind call with
 * this item layout's resource id, and the overloads without a component pass the library's default
 * component.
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

import com.evtara.media.sdk.viewmodel.widgets.soccerplays.cards.SoccerCardListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSoccerCardsItemBinding extends ViewDataBinding {
  @NonNull
  public final View card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView playerName;

  /**
   * Held here so the getter can return it; the implementing setter writes it, and each rebind
   * reads it.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected SoccerCardListItemViewModel mViewModel;

  protected ViewWidgetSoccerCardsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View card, ImageView image, TextView minute, TextView playerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.minute = minute;
    this.playerName = playerName;
  }

  /**
   * Implementations store the wrapper and mark it dirty; the getter below only returns the last
   * stored value and triggers nothing.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Same contract as the wrapper setter: store, mark dirty, request a rebind.
   */
  public abstract void setViewModel(@Nullable SoccerCardListItemViewModel viewModel);

  @Nullable
  public SoccerCardListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetSoccerCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a caller that passes a parent and attachToRoot true
    // gets the inflated item already added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetSoccerCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetSoccerCardsItemBinding>inflateInternal(inflater, R.layout.view_widget_soccer_cards_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetSoccerCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetSoccerCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a parent and stays
    // unattached until the caller adds it.
    return ViewDataBinding.<ViewWidgetSoccerCardsItemBinding>inflateInternal(inflater, R.layout.view_widget_soccer_cards_item, null, false, component);
  }

  public static ViewWidgetSoccerCardsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSoccerCardsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this item layout.
    return (ViewWidgetSoccerCardsItemBinding)bind(component, view, R.layout.view_widget_soccer_cards_item);
  }
}
