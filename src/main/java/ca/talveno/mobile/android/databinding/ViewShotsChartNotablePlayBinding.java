/*
 * Binds the view_shots_chart_notable_play layout to a NotablePlayViewModel and a
 * LifecycleOwnerWrapper. It exposes four views from the layout: playButton, teamImage and two
 * divider views. The static inflate overloads build the view hierarchy, and the bind overloads
 * attach to one that is already inflated. All of them use ViewDataBinding with this layout id and
 * DataBindingUtil's default component unless a component is given. The variables are read through
 * getters, and their setters are abstract.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewShotsChartNotablePlayBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter stores a value, and getLifecycleOwnerWrapper returns it
   * unchanged.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected NotablePlayViewModel mViewModel;

  @NonNull
  public static ViewShotsChartNotablePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut to the four-argument overload using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShotsChartNotablePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_shots_chart_notable_play and joins it to root only if attachToRoot is true.
    return ViewDataBinding.<ViewShotsChartNotablePlayBinding>inflateInternal(inflater, R.layout.view_shots_chart_notable_play, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShotsChartNotablePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShotsChartNotablePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, no layout params are created for the root view, so the caller must attach
    // it.
    return ViewDataBinding.<ViewShotsChartNotablePlayBinding>inflateInternal(inflater, R.layout.view_shots_chart_notable_play, null, false, component);
  }

  public static ViewShotsChartNotablePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewShotsChartNotablePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind works from the layout id, so the cast holds only for a view inflated
    // from this layout.
    return (ViewShotsChartNotablePlayBinding) ViewDataBinding.bind(component, view, R.layout.view_shots_chart_notable_play);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public NotablePlayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract, so a subclass decides how a new model reaches the views.
   */
  public abstract void setViewModel(@Nullable NotablePlayViewModel viewModel);

  @NonNull
  public final FrameLayout playButton;

  /**
   * playerDivider and playerDividerWhite are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View playerDivider;

  @NonNull
  public final View playerDividerWhite;

  @NonNull
  public final ImageView teamImage;

  /**
   * The four views arrive in the order playButton, playerDivider, playerDividerWhite, teamImage,
   * and they stay fixed for the lifetime of the binding.
   */
  protected ViewShotsChartNotablePlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout playButton, View playerDivider, View playerDividerWhite,
      ImageView teamImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.playerDivider = playerDivider;
    this.playerDividerWhite = playerDividerWhite;
    this.teamImage = teamImage;
  }
}
