/*
 * Binds the view_search_text_input layout to a LeagueListItemSearchViewModel and a
 * LifecycleOwnerWrapper. It exposes the layout's ImageView as clearButton and its EditText as
 * searchInput. The inflate and bind overloads go through ViewDataBinding with this layout id,
 * filling in DataBindingUtil's default component when the caller gives none. Getters return the
 * stored variables, and the abstract setters let a subclass mark them dirty and rebind.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemSearchViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewSearchTextInputBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LeagueListItemSearchViewModel mViewModel;

  @NonNull
  public static ViewSearchTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that one overload holds the inflate logic.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true, and the returned binding
    // holds the inflated views.
    return ViewDataBinding.<ViewSearchTextInputBinding>inflateInternal(inflater, R.layout.view_search_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<ViewSearchTextInputBinding>inflateInternal(inflater, R.layout.view_search_text_input, null, false, component);
  }

  public static ViewSearchTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from view_search_text_input.
    return (ViewSearchTextInputBinding) ViewDataBinding.bind(component, view, R.layout.view_search_text_input);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LeagueListItemSearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LeagueListItemSearchViewModel viewModel);

  /**
   * Final and set in the constructor, so it is the same ImageView for the whole life of the
   * binding.
   */
  @NonNull
  public final ImageView clearButton;

  /**
   * The EditText from the layout, filled in by the subclass before any binding pass runs.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * The views arrive in the order clearButton, then searchInput, and a subclass must pass them in
   * that order.
   */
  protected ViewSearchTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearButton, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.searchInput = searchInput;
  }
}
