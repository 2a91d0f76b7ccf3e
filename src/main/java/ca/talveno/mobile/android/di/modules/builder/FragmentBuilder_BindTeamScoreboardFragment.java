package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.scores.TeamScoreboardFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTeamScoreboardFragment.TeamScoreboardFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTeamScoreboardFragment {
  @Subcomponent
  public interface TeamScoreboardFragmentSubcomponent extends AndroidInjector<TeamScoreboardFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TeamScoreboardFragment> {}
  }
}
