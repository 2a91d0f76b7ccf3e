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
 * Base of the view_scoreboard_section layout's binding: the views and variables its callers use.
 */
public abstract class ViewScoreboardSectionBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView collapsedIndicator;

  @NonNull
  public final android.widget.ImageView brandImage;

  @NonNull
  public final android.widget.TextView deepLink;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  @Bindable
  protected ca.talveno.mobile.android.scoreboard.ScoreboardSectionHelper mHelper;

  protected ViewScoreboardSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView collapsedIndicator, android.widget.ImageView brandImage, android.widget.TextView deepLink, android.widget.TextView subTitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsedIndicator = collapsedIndicator;
    this.brandImage = brandImage;
    this.deepLink = deepLink;
    this.subTitle = subTitle;
    this.title = title;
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

  @Nullable
  public ca.talveno.mobile.android.scoreboard.ScoreboardSectionHelper getHelper() {
    return mHelper;
  }

  public abstract void setHelper(@Nullable ca.talveno.mobile.android.scoreboard.ScoreboardSectionHelper helper);

  @NonNull
  public static ViewScoreboardSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScoreboardSectionBinding>inflateInternal(inflater, R.layout.view_scoreboard_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScoreboardSectionBinding bind(@NonNull View view) {
    return (ViewScoreboardSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_scoreboard_section);
  }
}
