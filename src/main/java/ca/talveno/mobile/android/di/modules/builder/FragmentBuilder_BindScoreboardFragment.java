package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.scoreboard.ScoreboardFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindScoreboardFragment.ScoreboardFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindScoreboardFragment {
  @Subcomponent
  public interface ScoreboardFragmentSubcomponent extends AndroidInjector<ScoreboardFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ScoreboardFragment> {}
  }
}
