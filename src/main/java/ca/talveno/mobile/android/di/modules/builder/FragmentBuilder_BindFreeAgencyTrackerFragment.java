package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.tracker.freeagency.FreeAgencyTrackerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindFreeAgencyTrackerFragment.FreeAgencyTrackerFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindFreeAgencyTrackerFragment {
  @Subcomponent
  public interface FreeAgencyTrackerFragmentSubcomponent extends AndroidInjector<FreeAgencyTrackerFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FreeAgencyTrackerFragment> {}
  }
}
