package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.tracker.trade.TradeTrackerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTradeTrackerFragment.TradeTrackerFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTradeTrackerFragment {
  @Subcomponent
  public interface TradeTrackerFragmentSubcomponent extends AndroidInjector<TradeTrackerFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TradeTrackerFragment> {}
  }
}
