package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.TeamInjuriesFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTeamInjuriesFragment.TeamInjuriesFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTeamInjuriesFragment {
  @Subcomponent
  public interface TeamInjuriesFragmentSubcomponent extends AndroidInjector<TeamInjuriesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TeamInjuriesFragment> {}
  }
}
