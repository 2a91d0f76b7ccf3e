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
 * Base of the view_recommendations_header layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewRecommendationsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.leagues.RecommendationHeaderListItemViewModel mViewModel;

  protected ViewRecommendationsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.leagues.RecommendationHeaderListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagues.RecommendationHeaderListItemViewModel viewModel);

  @NonNull
  public static ViewRecommendationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewRecommendationsHeaderBinding>inflateInternal(inflater, R.layout.view_recommendations_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRecommendationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRecommendationsHeaderBinding bind(@NonNull View view) {
    return (ViewRecommendationsHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_recommendations_header);
  }
}
