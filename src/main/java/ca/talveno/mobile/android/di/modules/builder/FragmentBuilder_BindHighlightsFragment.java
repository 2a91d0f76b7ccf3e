package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.HighlightsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindHighlightsFragment.HighlightsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindHighlightsFragment {
  @Subcomponent
  public interface HighlightsFragmentSubcomponent extends AndroidInjector<HighlightsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<HighlightsFragment> {}
  }
}
