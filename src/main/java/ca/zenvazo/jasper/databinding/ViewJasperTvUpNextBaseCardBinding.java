/*
 * Typed handle for the up-next card layout. It exposes the card's six views and stores two
 * bindable inputs: a lifecycle owner wrapper and an up-next base view model. In this document the
 * next-episode list item includes the card. That binding sets both inputs on the card during its
 * own executeBindings and then runs the card's bindings. The setters are abstract, so a concrete
 * subclass decides how a new value triggers a rebind. The getters read the stored fields, which
 * stay null until set.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextBaseViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewJasperTvUpNextBaseCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout upNextContent;

  @NonNull
  public final TextView upNextContentSubtitle;

  @NonNull
  public final TextView upNextContentTitle;

  @NonNull
  public final ConstraintLayout upNextCustomBorder;

  @NonNull
  public final TextView upNextPlayingInLabel;

  @NonNull
  public final ImageView upNextThumbnail;

  /**
   * Protected so a subclass setter can store the wrapper and its binding pass can read it.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Typed as the base view model, so the list item can pass its up-next tooltip view model here.
   */
  @Bindable
  protected JasperUpNextBaseViewModel mViewModel;

  protected ViewJasperTvUpNextBaseCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout upNextContent, TextView upNextContentSubtitle,
      TextView upNextContentTitle, ConstraintLayout upNextCustomBorder,
      TextView upNextPlayingInLabel, ImageView upNextThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upNextContent = upNextContent;
    this.upNextContentSubtitle = upNextContentSubtitle;
    this.upNextContentTitle = upNextContentTitle;
    this.upNextCustomBorder = upNextCustomBorder;
    this.upNextPlayingInLabel = upNextPlayingInLabel;
    this.upNextThumbnail = upNextThumbnail;
  }

  /**
   * The list item calls this whenever its own wrapper bit or full-rebind bit is set, passing the
   * same wrapper it uses for its views.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Receives the list item's up-next tooltip view model, or null when that item has no view model.
   */
  public abstract void setViewModel(@Nullable JasperUpNextBaseViewModel viewModel);

  @Nullable
  public JasperUpNextBaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a standalone card with the default component; the list item instead gets its card
   * binding from mapBindings.
   */
  @NonNull
  public static ViewJasperTvUpNextBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvUpNextBaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvUpNextBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvUpNextBaseCardBinding>inflateInternal(inflater, R.layout.view_jasper_tv_up_next_base_card, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvUpNextBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvUpNextBaseCardBinding>inflateInternal(inflater, R.layout.view_jasper_tv_up_next_base_card, root, attachToRoot, component);
  }

  /**
   * Binds an existing card view, such as one already present in a parent layout.
   */
  public static ViewJasperTvUpNextBaseCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvUpNextBaseCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvUpNextBaseCardBinding)bind(component, view, R.layout.view_jasper_tv_up_next_base_card);
  }
}
