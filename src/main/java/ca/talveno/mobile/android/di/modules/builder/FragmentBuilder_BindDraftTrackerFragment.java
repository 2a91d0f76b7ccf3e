package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.tracker.draft.DraftTrackerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindDraftTrackerFragment.DraftTrackerFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindDraftTrackerFragment {
  @Subcomponent
  public interface DraftTrackerFragmentSubcomponent extends AndroidInjector<DraftTrackerFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DraftTrackerFragment> {}
  }
}
