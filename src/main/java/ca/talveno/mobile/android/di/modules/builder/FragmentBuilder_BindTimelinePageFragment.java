package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.timeline.TimelinePageFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTimelinePageFragment.TimelinePageFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTimelinePageFragment {
  @Subcomponent
  public interface TimelinePageFragmentSubcomponent extends AndroidInjector<TimelinePageFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TimelinePageFragment> {}
  }
}
