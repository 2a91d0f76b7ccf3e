// The data-binding variable ids of the app's layouts (what the data-binding compiler writes into a
// build that runs it; ids follow its order: _all, then the names alphabetically). The values are the
// ids the app's bindings test in setVariable and pass to notifyPropertyChanged.
package ca.talveno.mobile.android;

public class BR {
  public static final int _all = 0;

  public static final int boldText = 1;

  public static final int color = 2;

  public static final int darkBackground = 3;

  public static final int donutViewModel = 4;

  public static final int firstTeamLogoViewModel = 6;

  public static final int firstValueViewModel = 7;

  public static final int helper = 8;

  public static final int imageViewModel = 9;

  public static final int isBold = 10;

  public static final int leaguesViewModel = 12;

  public static final int lifecycleOwnerWrapper = 13;

  public static final int logoViewModel = 14;

  public static final int overImageViewModel = 15;

  public static final int overTitleViewModel = 16;

  public static final int percentageViewModel = 17;

  public static final int refreshPageViewModelController = 18;

  public static final int secondTeamLogoViewModel = 19;

  public static final int secondValueViewModel = 20;

  public static final int textViewModel = 21;

  public static final int titleViewModel = 22;

  public static final int unitViewModel = 23;

  public static final int valueViewModel = 24;

  public static final int viewModel = 25;
}
