/*
 * Declares the typed binding for one substitution row. It holds the team image, the arrows image,
 * the minute text and the names of the incoming and outgoing players, plus a bindable
 * lifecycle-owner wrapper and row view model. Subclasses implement the setters. The static inflate
 * and bind overloads resolve the row layout id and, when no component is given, DataBindingUtil's
 * default component.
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

import com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions.SubstitutionListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSoccerSubstitutionsItemBinding extends ViewDataBinding {
  /**
   * The implementation binds no expression to this image; it is exposed only for direct access.
   */
  @NonNull
  public final ImageView arrows;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView minute;

  /**
   * The implementation fills this with the view model's player name label.
   */
  @NonNull
  public final TextView playerInName;

  /**
   * The implementation fills this with the view model's replaced player name label.
   */
  @NonNull
  public final TextView playerOutName;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Only the subclass setter writes this field. The getter returns whatever was last set,
   * including null.
   */
  @Bindable
  protected SubstitutionListItemViewModel mViewModel;

  protected ViewWidgetSoccerSubstitutionsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrows, ImageView image, TextView minute,
      TextView playerInName, TextView playerOutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrows = arrows;
    this.image = image;
    this.minute = minute;
    this.playerInName = playerInName;
    this.playerOutName = playerOutName;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implementations store the row model, mark it dirty and request a rebind. The labels, logo and
   * background change on the next pass.
   */
  public abstract void setViewModel(@Nullable SubstitutionListItemViewModel viewModel);

  @Nullable
  public SubstitutionListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetSoccerSubstitutionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetSoccerSubstitutionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSoccerSubstitutionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the row layout. attachToRoot decides whether the row is added to root.
    return ViewDataBinding.<ViewWidgetSoccerSubstitutionsItemBinding>inflateInternal(inflater, R.layout.view_widget_soccer_substitutions_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSoccerSubstitutionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no layout parameters from a container
    // until it is added to one.
    return ViewDataBinding.<ViewWidgetSoccerSubstitutionsItemBinding>inflateInternal(inflater, R.layout.view_widget_soccer_substitutions_item, null, false, component);
  }

  public static ViewWidgetSoccerSubstitutionsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSoccerSubstitutionsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of the row layout, since the result is cast to this binding
    // type.
    return (ViewWidgetSoccerSubstitutionsItemBinding)bind(component, view, R.layout.view_widget_soccer_substitutions_item);
  }
}
