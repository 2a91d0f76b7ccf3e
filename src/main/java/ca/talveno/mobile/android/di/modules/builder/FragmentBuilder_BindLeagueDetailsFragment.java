package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.LeagueDetailsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindLeagueDetailsFragment.LeagueDetailsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindLeagueDetailsFragment {
  @Subcomponent
  public interface LeagueDetailsFragmentSubcomponent extends AndroidInjector<LeagueDetailsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LeagueDetailsFragment> {}
  }
}
