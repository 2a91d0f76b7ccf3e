/*
 * Holds typed references to the tabbing layout's views (a breaking-news view, two ComposeViews, a
 * tab layout, an app bar, a page container and the root LinearLayout) and static factories that
 * inflate fragment_tabbing_layout or bind an existing view of it. No bindable variables are
 * declared, so callers use it for typed access to those views. Each factory goes through
 * ViewDataBinding with this layout's id.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout;
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView;

import com.google.android.material.appbar.AppBarLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentTabbingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BreakingNewsView breakingNews;

  @NonNull
  public final ComposeView composeToolbar;

  @NonNull
  public final DynamicTabTabLayout contentTabLayout;

  @NonNull
  public final AppBarLayout headerAppBar;

  @NonNull
  public final FrameLayout pageContainer;

  /**
   * The LinearLayout field named root. It is not the _root View passed to the super constructor;
   * subclasses refer to it as this.root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComposeView tabNavigationBar;

  /**
   * Views arrive already located and cast by the subclass, and each is kept in a final field.
   */
  protected FragmentTabbingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BreakingNewsView breakingNews, ComposeView composeToolbar, DynamicTabTabLayout contentTabLayout,
      AppBarLayout headerAppBar, FrameLayout pageContainer, LinearLayout root,
      ComposeView tabNavigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakingNews = breakingNews;
    this.composeToolbar = composeToolbar;
    this.contentTabLayout = contentTabLayout;
    this.headerAppBar = headerAppBar;
    this.pageContainer = pageContainer;
    this.root = root;
    this.tabNavigationBar = tabNavigationBar;
  }

  @NonNull
  public static FragmentTabbingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabbingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tabbing_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabbingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabbingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tabbing_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static FragmentTabbingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabbingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding under the tabbing layout id and casts it to this type.
    return (FragmentTabbingLayoutBinding)bind(component, view, R.layout.fragment_tabbing_layout);
  }
}
