/*
 * Declares the binding for the team-logo layout: two logo ImageViews and a spacer exposed as final
 * fields, plus three bindable variables held in protected fields whose setters a concrete subclass
 * supplies. The static inflate and bind methods create or attach an instance for
 * R.layout.view_betting_team_logo, falling back to DataBindingUtil's default component when none
 * is given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBettingTeamLogoBinding extends ViewDataBinding {
    @NonNull
  public final ImageView firstTeamLogo;
    @NonNull
  public final ImageView secondTeamLogo;
    @NonNull
  public final Space titleSpace;
    /**
     * These fields are written only by the subclass setters; each getter returns the last value
     * set, null until then.
     */
    @Bindable
  protected ImageViewModel mFirstTeamLogoViewModel;
    @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
  protected ImageViewModel mSecondTeamLogoViewModel;

  /**
   * Views arrive already located by the subclass; _localFieldCount is the number of observable
   * fields it tracks.
   */
  protected ViewBettingTeamLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstTeamLogo, ImageView secondTeamLogo, Space titleSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTeamLogo = firstTeamLogo;
    this.secondTeamLogo = secondTeamLogo;
    this.titleSpace = titleSpace;
  }

  /**
   * The subclass stores the value, marks a dirty bit and requests a rebind.
   */
  public abstract void setFirstTeamLogoViewModel(@Nullable ImageViewModel firstTeamLogoViewModel);

  @Nullable
  public ImageViewModel getFirstTeamLogoViewModel() {
    return mFirstTeamLogoViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setSecondTeamLogoViewModel(
      @Nullable ImageViewModel secondTeamLogoViewModel);

  @Nullable
  public ImageViewModel getSecondTeamLogoViewModel() {
    return mSecondTeamLogoViewModel;
  }

  @NonNull
  public static ViewBettingTeamLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBettingTeamLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBettingTeamLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBettingTeamLogoBinding>inflateInternal(inflater, R.layout.view_betting_team_logo, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewBettingTeamLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBettingTeamLogoBinding>inflateInternal(inflater, R.layout.view_betting_team_logo, root, attachToRoot, component);
  }

  public static ViewBettingTeamLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBettingTeamLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout and casts the result to this type.
    return (ViewBettingTeamLogoBinding)bind(component, view, R.layout.view_betting_team_logo);
  }
}
