/*
 * Declares the binding type for the header's content layout. It exposes six views as public final
 * fields and holds the lifecycle owner wrapper and content view model they display. The
 * constructor receives views already looked up by a subclass, the abstract setters leave change
 * tracking to that subclass, and the static factories inflate the content layout or bind to an
 * existing view of it.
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

import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoContentViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewPlayerDetailsHeaderInfoContentBinding extends ViewDataBinding {
  /**
   * Marked non-null and assigned once in the constructor from the subclass's view lookup.
   */
  @NonNull
  public final TextView baseInfo;

  @NonNull
  public final TextView draftInfo;

  @NonNull
  public final ImageView headshot;

  @NonNull
  public final TextView name;

  /**
   * Typed as a plain View; the subclass fills its background from the accent color stream rather
   * than setting any content.
   */
  @NonNull
  public final View rectangle;

  @NonNull
  public final ImageView teamLogo;

  /**
   * Handed to every binder call in the subclass's binding pass.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Source of the name, the info labels, the images and the accent color; the parent header
   * binding sets it from its own view model's content part.
   */
  @Bindable
  protected PlayerDetailsHeaderInfoContentViewModel mViewModel;

  /**
   * Takes the six views in a fixed parameter order, and the subclass supplies them from its lookup
   * array by index, so the two must change together.
   */
  protected ViewPlayerDetailsHeaderInfoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView baseInfo, TextView draftInfo, ImageView headshot, TextView name,
      View rectangle, ImageView teamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseInfo = baseInfo;
    this.draftInfo = draftInfo;
    this.headshot = headshot;
    this.name = name;
    this.rectangle = rectangle;
    this.teamLogo = teamLogo;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(
      @Nullable PlayerDetailsHeaderInfoContentViewModel viewModel);

  @Nullable
  public PlayerDetailsHeaderInfoContentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewPlayerDetailsHeaderInfoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerDetailsHeaderInfoContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerDetailsHeaderInfoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the content layout id; with attachToRoot false, the view is returned without being
    // added to root.
    return ViewDataBinding.<ViewPlayerDetailsHeaderInfoContentBinding>inflateInternal(inflater, R.layout.view_player_details_header_info_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerDetailsHeaderInfoContentBinding>inflateInternal(inflater, R.layout.view_player_details_header_info_content, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPlayerDetailsHeaderInfoContentBinding)bind(component, view, R.layout.view_player_details_header_info_content);
  }
}
