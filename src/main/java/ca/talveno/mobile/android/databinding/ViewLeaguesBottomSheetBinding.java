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
 * Base of the view_leagues_bottom_sheet layout's binding: the views and variables its callers use.
 */
public abstract class ViewLeaguesBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout content;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetGroupDetailsBinding groupDetailsContainer;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetLeaguesBinding leaguesContainer;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ViewLeaguesBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout content, ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetGroupDetailsBinding groupDetailsContainer, ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetLeaguesBinding leaguesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.groupDetailsContainer = groupDetailsContainer;
    this.leaguesContainer = leaguesContainer;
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

  /** A merge layout: root is its parent and must be given with attachToRoot true. */
  @NonNull
  public static ViewLeaguesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeaguesBottomSheetBinding>inflateInternal(inflater, R.layout.view_leagues_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewLeaguesBottomSheetBinding bind(@NonNull View view) {
    return (ViewLeaguesBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_leagues_bottom_sheet);
  }
}
