/*
 * Dagger module declaring a subcomponent with no modules of its own, whose factory builds the
 * member injector for ArcxpLinearPageFragment.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.arcxplinear.ArcxpLinearPageFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindArcxpLinearPageFragment.ArcxpLinearPageFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindArcxpLinearPageFragment {
  @Subcomponent
  public interface ArcxpLinearPageFragmentSubcomponent extends
      AndroidInjector<ArcxpLinearPageFragment> {
    /**
     * Takes the fragment instance and returns its injector.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ArcxpLinearPageFragment> {}
  }
}
