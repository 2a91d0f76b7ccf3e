package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.PlayerDetailsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindPlayerDetailsFragment.PlayerDetailsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindPlayerDetailsFragment {
  @Subcomponent
  public interface PlayerDetailsFragmentSubcomponent extends AndroidInjector<PlayerDetailsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<PlayerDetailsFragment> {}
  }
}
