package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.TeamDetailsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTeamDetailsFragment.TeamDetailsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTeamDetailsFragment {
  @Subcomponent
  public interface TeamDetailsFragmentSubcomponent extends AndroidInjector<TeamDetailsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TeamDetailsFragment> {}
  }
}
