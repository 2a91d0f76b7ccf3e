/*
 * Typed holder for the notable-play row of the win-probability widget. The row has an arrow,
 * competitor and player images, a content text, a divider, a barrier, and an included video
 * highlight thumbnail held as a nested binding rather than a plain view. It carries the same two
 * bindable variables, a lifecycle owner wrapper and a notable-play view model, with abstract
 * setters and getters that read protected fields. The static inflate and bind methods create or
 * attach a binding for this one layout resource, and the shorter overloads fill in the default
 * binding component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityNotablePlayViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWinProbabilityNotablePlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView competitorImage;

  @NonNull
  public final TextView content;

  @NonNull
  public final View playerDivider;

  @NonNull
  public final ImageView playerImage;

  /**
   * A Barrier is a ConstraintLayout helper that other views align against. It positions views and
   * carries no data.
   */
  @NonNull
  public final Barrier rightBarrier;

  /**
   * This is the nested binding for the included thumbnail layout, and its own views and variables
   * are reached through it.
   */
  @NonNull
  public final ViewVideoHighlightThumbnailOriginalBinding thumbnail;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected WinProbabilityNotablePlayViewModel mViewModel;

  /**
   * Takes views and the nested thumbnail binding that the subclass has already located. The field
   * count tells the base class how many observable fields are watched.
   */
  protected ViewWinProbabilityNotablePlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowRight, ImageView competitorImage, TextView content,
      View playerDivider, ImageView playerImage, Barrier rightBarrier,
      ViewVideoHighlightThumbnailOriginalBinding thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.competitorImage = competitorImage;
    this.content = content;
    this.playerDivider = playerDivider;
    this.playerImage = playerImage;
    this.rightBarrier = rightBarrier;
    this.thumbnail = thumbnail;
  }

  /**
   * An implementation must store the wrapper in mLifecycleOwnerWrapper, since the getter only
   * reads that field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * An implementation must store the value in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable WinProbabilityNotablePlayViewModel viewModel);

  @Nullable
  public WinProbabilityNotablePlayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ViewWinProbabilityNotablePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWinProbabilityNotablePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view that already holds this layout instead of inflating a new one.
   */
  public static ViewWinProbabilityNotablePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWinProbabilityNotablePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed notable-play layout resource and returns its binding typed as this class.
    return ViewDataBinding.<ViewWinProbabilityNotablePlayBinding>inflateInternal(inflater, R.layout.view_win_probability_notable_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWinProbabilityNotablePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<ViewWinProbabilityNotablePlayBinding>inflateInternal(inflater, R.layout.view_win_probability_notable_play, null, false, component);
  }

  @Deprecated
  public static ViewWinProbabilityNotablePlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for the view using this layout's id, then casts it.
    return (ViewWinProbabilityNotablePlayBinding)bind(component, view, R.layout.view_win_probability_notable_play);
  }
}
