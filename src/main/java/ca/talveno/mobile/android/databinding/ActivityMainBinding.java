/*
 * Declares the views and bindable variables of the main activity layout, plus static entry points
 * that inflate it or attach to an existing view. Eleven views are exposed as public final fields,
 * each assigned once in the constructor. They include a blur view with its blur target, a bottom
 * navigation bar, the content frame, a leagues bottom sheet with its overlay, and a motion layout.
 * The leagues view model and the lifecycle wrapper are the two variables. Both are read through
 * getters and written only through abstract setters that a subclass implements to mark and run
 * rebinding.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.BellMotionLayout;
import ca.talveno.mobile.android.common.view.CrossfadeImageView;
import ca.talveno.mobile.android.main.activity.LeaguesBottomSheet;
import ca.talveno.mobile.android.main.view.BottomNavigationView;

import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

@Instrumented
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CrossfadeImageView backgroundImage;

  @NonNull
  public final ComposeView betSlipComposable;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FragmentContainerView fragmentMiniControllerContainer;

  @NonNull
  public final LeaguesBottomSheet leaguesBottomSheet;

  @NonNull
  public final FrameLayout leaguesBottomSheetOverlay;

  @NonNull
  public final BellMotionLayout motionLayout;

  @NonNull
  public final CoordinatorLayout root;

  /**
   * Protected so the implementing subclass can store it in its setter; the getter returns the last
   * value set, possibly null.
   */
  @Bindable
  protected LeaguesViewModel mLeaguesViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Parameters follow the field order; _localFieldCount goes to the base class, and each view is
   * stored unchanged in the field of the same name.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CrossfadeImageView backgroundImage, ComposeView betSlipComposable, BlurTarget blurTarget,
      BlurView blurView, BottomNavigationView bottomNavigation, FrameLayout contentFrame,
      FragmentContainerView fragmentMiniControllerContainer, LeaguesBottomSheet leaguesBottomSheet,
      FrameLayout leaguesBottomSheetOverlay, BellMotionLayout motionLayout, CoordinatorLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.betSlipComposable = betSlipComposable;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.fragmentMiniControllerContainer = fragmentMiniControllerContainer;
    this.leaguesBottomSheet = leaguesBottomSheet;
    this.leaguesBottomSheetOverlay = leaguesBottomSheetOverlay;
    this.motionLayout = motionLayout;
    this.root = root;
  }

  public abstract void setLeaguesViewModel(@Nullable LeaguesViewModel leaguesViewModel);

  @Nullable
  public LeaguesViewModel getLeaguesViewModel() {
    return mLeaguesViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Inflates with DataBindingUtil's default component; attachToRoot decides whether the inflated
   * layout is added to root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent given, the returned binding's root view is not attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Attaches to an already inflated activity_main view using the default component, instead of
   * inflating a new layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
