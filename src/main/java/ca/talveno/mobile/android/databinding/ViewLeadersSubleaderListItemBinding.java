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
 * Base of the view_leaders_subleader_list_item layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewLeadersSubleaderListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rank;

  @NonNull
  public final android.widget.ImageView teamLogo;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView statValue;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.leaders.SubLeaderViewModel mViewModel;

  protected ViewLeadersSubleaderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView rank, android.widget.ImageView teamLogo, android.widget.TextView name, android.widget.TextView statValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rank = rank;
    this.teamLogo = teamLogo;
    this.name = name;
    this.statValue = statValue;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.leaders.SubLeaderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.leaders.SubLeaderViewModel viewModel);

  @NonNull
  public static ViewLeadersSubleaderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeadersSubleaderListItemBinding>inflateInternal(inflater, R.layout.view_leaders_subleader_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeadersSubleaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeadersSubleaderListItemBinding bind(@NonNull View view) {
    return (ViewLeadersSubleaderListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_leaders_subleader_list_item);
  }
}
