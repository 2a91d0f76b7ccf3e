package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.LottieImageViewBinding;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel;

/**
 * The view_scoreboard_section binding: the section's (its view model's) title and subtitle into their labels, its
 * deep link and brand buttons and its collapse arrow; the section view itself binds the row (ScoreboardSection).
 */
public class ViewScoreboardSectionBindingImpl extends ViewScoreboardSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collapsed_indicator, 1);
    sViewsWithIds.put(R.id.brand_image, 2);
    sViewsWithIds.put(R.id.deep_link, 3);
    sViewsWithIds.put(R.id.sub_title, 4);
    sViewsWithIds.put(R.id.title, 5);
  }

  // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all

  private long mDirtyFlags = -1L;

  public ViewScoreboardSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewScoreboardSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.dralanor.trikot.viewmodels.ViewModel) variable);
    }
    else if (BR.helper == variableId) {
      setHelper((ca.talveno.mobile.android.scoreboard.ScoreboardSectionHelper) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setHelper(@Nullable ca.talveno.mobile.android.scoreboard.ScoreboardSectionHelper helper) {
    this.mHelper = helper;
    notifyPropertyChanged(BR.helper);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.dralanor.trikot.viewmodels.ViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0 && viewModel instanceof ScoreboardSectionViewModel && lifecycleOwnerWrapper != null) {
      ScoreboardSectionViewModel section = (ScoreboardSectionViewModel) viewModel;
      LabelViewModelBinder.bind(this.title, section.getTitle(), lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.subTitle, section.getSubTitle(), lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.deepLink, section.getDeepLinkButton(), lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.brandImage, section.getBrandButton(), lifecycleOwnerWrapper);
      LottieImageViewBinding.bindLottieImageView(this.collapsedIndicator, section.getCollapsedIndicator(), lifecycleOwnerWrapper, false);
    }
  }
}
