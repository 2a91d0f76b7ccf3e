package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.scores.ScoresFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindScoresFragment.ScoresFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindScoresFragment {
  @Subcomponent
  public interface ScoresFragmentSubcomponent extends AndroidInjector<ScoresFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ScoresFragment> {}
  }
}
