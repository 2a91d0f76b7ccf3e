package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.onboarding.OnboardingFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindOnboardingFragment.OnboardingFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindOnboardingFragment {
  @Subcomponent
  public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<OnboardingFragment> {}
  }
}
