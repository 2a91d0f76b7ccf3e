package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.calendar.CalendarFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindCalendarFragment.CalendarFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindCalendarFragment {
  @Subcomponent
  public interface CalendarFragmentSubcomponent extends AndroidInjector<CalendarFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CalendarFragment> {}
  }
}
