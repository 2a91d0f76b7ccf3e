/*
 * Gives typed access to the view_money_tab_values_column layout: a title TextView and two
 * team-value TextViews, plus five bindable variables that feed them. The static inflate overloads
 * build the view tree from that layout id through ViewDataBinding.inflateInternal, and bind wraps
 * a view tree already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Getters only return the last stored variable, while the
 * setters are abstract, so a concrete subclass decides how a new value marks views for update and
 * when they are refreshed.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Abstract, so each instance comes from inflate or bind, which return the concrete subclass for
 * this layout.
 */
@Instrumented
public abstract class ViewMoneyTabValuesColumnBinding extends ViewDataBinding {
  /**
   * View references are final and assigned once in the constructor, so they stay the same for the
   * lifetime of the binding.
   */
  @NonNull
  public final TextView firstTeamValue;

  @NonNull
  public final TextView secondTeamValue;

  @NonNull
  public final TextView title;

  /**
   * The bindable fields are nullable and hold nothing until a setter runs; the three label view
   * models pair with title, firstTeamValue and secondTeamValue when the subclass binds them.
   */
  @Bindable
  protected LabelViewModel mFirstValueViewModel;

  /**
   * Boxed, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsBold;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LabelViewModel mSecondValueViewModel;

  @Bindable
  protected LabelViewModel mTitleViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the views arrive
   * already located in the inflated tree.
   */
  protected ViewMoneyTabValuesColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTeamValue, TextView secondTeamValue, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTeamValue = firstTeamValue;
    this.secondTeamValue = secondTeamValue;
    this.title = title;
  }

  @NonNull
  public static ViewMoneyTabValuesColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMoneyTabValuesColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent still supplies layout parameters for the root, as
    // with LayoutInflater.
    return ViewDataBinding.<ViewMoneyTabValuesColumnBinding>inflateInternal(inflater, R.layout.view_money_tab_values_column, parent, attachToParent, component);
  }

  @NonNull
  public static ViewMoneyTabValuesColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMoneyTabValuesColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets layout parameters only once it is added to a
    // container.
    return ViewDataBinding.<ViewMoneyTabValuesColumnBinding>inflateInternal(inflater, R.layout.view_money_tab_values_column, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from view_money_tab_values_column.
   */
  public static ViewMoneyTabValuesColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMoneyTabValuesColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ViewMoneyTabValuesColumnBinding)bind(component, view, R.layout.view_money_tab_values_column);
  }

  @Nullable
  public LabelViewModel getFirstValueViewModel() {
    return mFirstValueViewModel;
  }

  @Nullable
  public Boolean getIsBold() {
    return mIsBold;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public LabelViewModel getSecondValueViewModel() {
    return mSecondValueViewModel;
  }

  @Nullable
  public LabelViewModel getTitleViewModel() {
    return mTitleViewModel;
  }

  /**
   * Each setter is implemented by the subclass, which stores the value and schedules the affected
   * views for refresh.
   */
  public abstract void setFirstValueViewModel(@Nullable LabelViewModel firstValueViewModel);

  public abstract void setIsBold(@Nullable Boolean isBold);

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setSecondValueViewModel(@Nullable LabelViewModel secondValueViewModel);

  public abstract void setTitleViewModel(@Nullable LabelViewModel titleViewModel);
}
