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
 * Base of the view_leagues_bottom_sheet_leagues layout's binding: the views and variables its callers use.
 */
public abstract class ViewLeaguesBottomSheetLeaguesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout leaguesHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView leaguesRecyclerView;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ViewLeaguesBottomSheetLeaguesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout leaguesHeader, androidx.recyclerview.widget.RecyclerView leaguesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaguesHeader = leaguesHeader;
    this.leaguesRecyclerView = leaguesRecyclerView;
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
  public static ViewLeaguesBottomSheetLeaguesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeaguesBottomSheetLeaguesBinding>inflateInternal(inflater, R.layout.view_leagues_bottom_sheet_leagues, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeaguesBottomSheetLeaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeaguesBottomSheetLeaguesBinding bind(@NonNull View view) {
    return (ViewLeaguesBottomSheetLeaguesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_leagues_bottom_sheet_leagues);
  }
}
