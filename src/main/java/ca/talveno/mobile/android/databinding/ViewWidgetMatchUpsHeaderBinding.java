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
 * Base of the view_widget_match_ups_header layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetMatchUpsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView currentLine;

  @NonNull
  public final android.widget.TextView currentLineTitle;

  @NonNull
  public final android.widget.ImageView leftTeamLogo;

  @NonNull
  public final android.widget.ImageView rightTeamLogo;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsHeaderStatsViewModel mViewModel;

  protected ViewWidgetMatchUpsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView currentLine, android.widget.TextView currentLineTitle, android.widget.ImageView leftTeamLogo, android.widget.ImageView rightTeamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLine = currentLine;
    this.currentLineTitle = currentLineTitle;
    this.leftTeamLogo = leftTeamLogo;
    this.rightTeamLogo = rightTeamLogo;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsHeaderStatsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsHeaderStatsViewModel viewModel);

  @NonNull
  public static ViewWidgetMatchUpsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetMatchUpsHeaderBinding>inflateInternal(inflater, R.layout.view_widget_match_ups_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetMatchUpsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetMatchUpsHeaderBinding bind(@NonNull View view) {
    return (ViewWidgetMatchUpsHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_match_ups_header);
  }
}
