package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.LeagueEventDetailsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindLeagueEventDetailsFragment.LeagueEventDetailsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindLeagueEventDetailsFragment {
  @Subcomponent
  public interface LeagueEventDetailsFragmentSubcomponent extends AndroidInjector<LeagueEventDetailsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LeagueEventDetailsFragment> {}
  }
}
