package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.watchhub.WatchHubFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindWatchHubFragment.WatchHubFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindWatchHubFragment {
  @Subcomponent
  public interface WatchHubFragmentSubcomponent extends AndroidInjector<WatchHubFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WatchHubFragment> {}
  }
}
