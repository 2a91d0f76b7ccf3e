package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.LeagueSeasonEventDetailsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindLeagueSeasonEventDetailsFragment.LeagueSeasonEventDetailsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindLeagueSeasonEventDetailsFragment {
  @Subcomponent
  public interface LeagueSeasonEventDetailsFragmentSubcomponent extends AndroidInjector<LeagueSeasonEventDetailsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LeagueSeasonEventDetailsFragment> {}
  }
}
