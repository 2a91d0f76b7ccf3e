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
 * Base of the view_leagues_bottom_sheet_group_details layout's binding: the views and variables its callers use.
 */
public abstract class ViewLeaguesBottomSheetGroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout groupDetailsHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView groupDetailsLeaguesRecyclerView;

  @NonNull
  public final android.widget.TextView groupName;

  @NonNull
  public final android.widget.ImageView icon;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ViewLeaguesBottomSheetGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView back, androidx.constraintlayout.widget.ConstraintLayout groupDetailsHeader, androidx.recyclerview.widget.RecyclerView groupDetailsLeaguesRecyclerView, android.widget.TextView groupName, android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.groupDetailsHeader = groupDetailsHeader;
    this.groupDetailsLeaguesRecyclerView = groupDetailsLeaguesRecyclerView;
    this.groupName = groupName;
    this.icon = icon;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.dralanor.trikot.viewmodels.ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel);

  @NonNull
  public static ViewLeaguesBottomSheetGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeaguesBottomSheetGroupDetailsBinding>inflateInternal(inflater, R.layout.view_leagues_bottom_sheet_group_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeaguesBottomSheetGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeaguesBottomSheetGroupDetailsBinding bind(@NonNull View view) {
    return (ViewLeaguesBottomSheetGroupDetailsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_leagues_bottom_sheet_group_details);
  }
}
