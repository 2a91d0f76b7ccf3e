package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.LeagueInjuriesFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindLeagueInjuriesFragment.LeagueInjuriesFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindLeagueInjuriesFragment {
  @Subcomponent
  public interface LeagueInjuriesFragmentSubcomponent extends AndroidInjector<LeagueInjuriesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LeagueInjuriesFragment> {}
  }
}
