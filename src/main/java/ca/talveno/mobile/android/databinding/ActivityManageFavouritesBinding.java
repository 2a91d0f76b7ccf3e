/*
 * Declares the typed handle for the manage-favourites layout. It holds ten final view fields, a
 * nested binding for the included bottom sheet, and two bindable variables that a concrete
 * subclass stores through abstract setters. The constructor only records what a subclass passes in
 * after mapping the layout. The static inflate and bind methods all end in the library's
 * inflateInternal or bind with R.layout.activity_manage_favourites, using the default binding
 * component when none is given, and the result is typed or cast to this class.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ActivityManageFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView composeToolbar;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final FrameLayout manageFavouriteSearchBox;

  @NonNull
  public final EditText manageFavouriteSearchEditText;

  /**
   * This is a binding object for the included layout, not a view; the subclass feeds it its own
   * lifecycle wrapper and a view model taken from this binding's view model.
   */
  @NonNull
  public final ViewManageFavouritesBottomSheetBinding manageFavouritesBottomSheet;

  @NonNull
  public final RecyclerView manageFavouritesOptions;

  @NonNull
  public final RecyclerView manageFavouritesTabs;

  @NonNull
  public final TextView onboardingDescription;

  @NonNull
  public final TextView onboardingTitle;

  /**
   * Written only by the subclass setter, which also flags a rebind; the getter returns it
   * unchanged and yields null before any set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ManageFavouritesViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The
   * remaining arguments come from the subclass's mapped bindings array in this fixed order.
   */
  protected ActivityManageFavouritesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ComposeView composeToolbar, MaterialButton done,
      ConstraintLayout header, FrameLayout manageFavouriteSearchBox,
      EditText manageFavouriteSearchEditText,
      ViewManageFavouritesBottomSheetBinding manageFavouritesBottomSheet,
      RecyclerView manageFavouritesOptions, RecyclerView manageFavouritesTabs,
      TextView onboardingDescription, TextView onboardingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.composeToolbar = composeToolbar;
    this.done = done;
    this.header = header;
    this.manageFavouriteSearchBox = manageFavouriteSearchBox;
    this.manageFavouriteSearchEditText = manageFavouriteSearchEditText;
    this.manageFavouritesBottomSheet = manageFavouritesBottomSheet;
    this.manageFavouritesOptions = manageFavouritesOptions;
    this.manageFavouritesTabs = manageFavouritesTabs;
    this.onboardingDescription = onboardingDescription;
    this.onboardingTitle = onboardingTitle;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ManageFavouritesViewModel viewModel);

  @Nullable
  public ManageFavouritesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityManageFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManageFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the caller gets the binding typed as this
    // class.
    return ViewDataBinding.<ActivityManageFavouritesBinding>inflateInternal(inflater, R.layout.activity_manage_favourites, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityManageFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityManageFavouritesBinding>inflateInternal(inflater, R.layout.activity_manage_favourites, null, false, component);
  }

  public static ActivityManageFavouritesBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for activity_manage_favourites; the
    // result is cast to this type.
    return (ActivityManageFavouritesBinding)bind(component, view, R.layout.activity_manage_favourites);
  }
}
