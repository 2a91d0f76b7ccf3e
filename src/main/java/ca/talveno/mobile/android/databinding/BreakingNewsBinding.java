package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

/**
 * Base for the breaking_news layout (a merge of the banner's text and its close button, which
 * BreakingNewsView fills itself; the layout binds no variable).
 */
public abstract class BreakingNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView breakingNewsCloseButton;

  @NonNull
  public final TextView breakingNewsDescription;

  protected BreakingNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView breakingNewsCloseButton, TextView breakingNewsDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakingNewsCloseButton = breakingNewsCloseButton;
    this.breakingNewsDescription = breakingNewsDescription;
  }

  /**
   * A merge layout: root is its parent and must be given with attachToRoot true.
   */
  @NonNull
  public static BreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BreakingNewsBinding>inflateInternal(inflater, R.layout.breaking_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BreakingNewsBinding bind(@NonNull View view) {
    return (BreakingNewsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.breaking_news);
  }
}
