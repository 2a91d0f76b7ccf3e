package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

/**
 * Base of the view_injury_item layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewInjuryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView playerImage;

  @NonNull
  public final android.widget.TextView playerName;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView status;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.injuries.InjuryItemViewModel mViewModel;

  protected ViewInjuryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView playerImage, android.widget.TextView playerName, android.widget.TextView description, android.widget.TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.description = description;
    this.status = status;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.injuries.InjuryItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.injuries.InjuryItemViewModel viewModel);

  @NonNull
  public static ViewInjuryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewInjuryItemBinding>inflateInternal(inflater, R.layout.view_injury_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInjuryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewInjuryItemBinding bind(@NonNull View view) {
    return (ViewInjuryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_injury_item);
  }
}
