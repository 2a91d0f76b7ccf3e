/*
 * Gives typed access to the view_article_comments_button layout: the static inflate overloads and
 * bind produce an instance through ViewDataBinding, and the subclass built there supplies the
 * views and the label text. Callers then read articleCommentsButtonCount directly; the class
 * declares no bindable variables, so nothing has to be set before the first bind.
 */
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

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewArticleCommentsButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleCommentsButtonCount;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observed
   * fields, which the only subclass shown sets to zero.
   */
  protected ViewArticleCommentsButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView articleCommentsButtonCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleCommentsButtonCount = articleCommentsButtonCount;
  }

  @NonNull
  public static ViewArticleCommentsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; because attachToRoot may be false, the parent can
    // serve only to supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewArticleCommentsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewArticleCommentsButtonBinding>inflateInternal(inflater, R.layout.view_article_comments_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewArticleCommentsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewArticleCommentsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewArticleCommentsButtonBinding>inflateInternal(inflater, R.layout.view_article_comments_button, null, false, component);
  }

  public static ViewArticleCommentsButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewArticleCommentsButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for view_article_comments_button to this type; the
    // default-component overload forwards here.
    return (ViewArticleCommentsButtonBinding)bind(component, view, R.layout.view_article_comments_button);
  }
}
