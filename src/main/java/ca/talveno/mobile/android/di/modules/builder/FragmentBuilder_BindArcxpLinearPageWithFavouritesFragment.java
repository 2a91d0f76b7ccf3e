/*
 * Dagger module declaring a subcomponent with no modules of its own, whose factory builds the
 * member injector for ArcxpPersonalizedFeedFragment.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.arcxplinear.ArcxpPersonalizedFeedFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment.ArcxpPersonalizedFeedFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindArcxpLinearPageWithFavouritesFragment {
  @Subcomponent
  public interface ArcxpPersonalizedFeedFragmentSubcomponent extends
      AndroidInjector<ArcxpPersonalizedFeedFragment> {
    /**
     * Takes the fragment instance and returns the injector that fills its fields.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ArcxpPersonalizedFeedFragment> {}
  }
}
