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

// The base of the fragment_calendar layout's binding (what the data-binding compiler writes beside
// FragmentCalendarBindingImpl): its views and variables.
public abstract class FragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button calendarCloseButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout calendarContainer;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline calendarContainerTopGuideline;

  @NonNull
  public final android.widget.LinearLayout calendarContents;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout calendarHeaderContainer;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline calendarHeaderLeftGuideline;

  @NonNull
  public final android.widget.TextView calendarHeaderMonth;

  @NonNull
  public final android.widget.ImageView calendarHeaderNextMonth;

  @NonNull
  public final android.widget.ImageView calendarHeaderPreviousMonth;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline calendarHeaderRightGuideline;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout calendarOutsideArea;

  @NonNull
  public final android.widget.TextView calendarTodayButton;

  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button calendarCloseButton,
      androidx.constraintlayout.widget.ConstraintLayout calendarContainer,
      androidx.constraintlayout.widget.Guideline calendarContainerTopGuideline,
      android.widget.LinearLayout calendarContents,
      androidx.constraintlayout.widget.ConstraintLayout calendarHeaderContainer,
      androidx.constraintlayout.widget.Guideline calendarHeaderLeftGuideline,
      android.widget.TextView calendarHeaderMonth,
      android.widget.ImageView calendarHeaderNextMonth,
      android.widget.ImageView calendarHeaderPreviousMonth,
      androidx.constraintlayout.widget.Guideline calendarHeaderRightGuideline,
      androidx.constraintlayout.widget.ConstraintLayout calendarOutsideArea,
      android.widget.TextView calendarTodayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarCloseButton = calendarCloseButton;
    this.calendarContainer = calendarContainer;
    this.calendarContainerTopGuideline = calendarContainerTopGuideline;
    this.calendarContents = calendarContents;
    this.calendarHeaderContainer = calendarHeaderContainer;
    this.calendarHeaderLeftGuideline = calendarHeaderLeftGuideline;
    this.calendarHeaderMonth = calendarHeaderMonth;
    this.calendarHeaderNextMonth = calendarHeaderNextMonth;
    this.calendarHeaderPreviousMonth = calendarHeaderPreviousMonth;
    this.calendarHeaderRightGuideline = calendarHeaderRightGuideline;
    this.calendarOutsideArea = calendarOutsideArea;
    this.calendarTodayButton = calendarTodayButton;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    return (FragmentCalendarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_calendar);
  }
}
