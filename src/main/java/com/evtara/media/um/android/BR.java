// The data-binding variable ids of the user-management screens' layouts (what the data-binding
// compiler writes into a build that runs it; ids follow its order: _all, then the names alphabetically).
package com.evtara.media.um.android;

public class BR {
  public static final int _all = 0;

  public static final int lifecycleOwnerWrapper = 1;

  public static final int viewModel = 2;
}
