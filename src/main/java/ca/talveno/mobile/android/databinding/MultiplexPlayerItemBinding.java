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
 * Base of the multiplex_player_item layout's binding: the views and variables its callers use.
 */
public abstract class MultiplexPlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.common.view.MultiplexPlayerItemView container;

  @NonNull
  public final ca.zenvazo.jasper.common.ui.JasperMobilePlayerView jasperPlayer;

  @NonNull
  public final android.widget.TextView titleOverlay;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected MultiplexPlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.common.view.MultiplexPlayerItemView container, ca.zenvazo.jasper.common.ui.JasperMobilePlayerView jasperPlayer, android.widget.TextView titleOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.jasperPlayer = jasperPlayer;
    this.titleOverlay = titleOverlay;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @NonNull
  public static MultiplexPlayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MultiplexPlayerItemBinding>inflateInternal(inflater, R.layout.multiplex_player_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiplexPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MultiplexPlayerItemBinding bind(@NonNull View view) {
    return (MultiplexPlayerItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.multiplex_player_item);
  }
}
