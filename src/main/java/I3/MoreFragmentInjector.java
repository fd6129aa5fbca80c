/*
 * Injection entry point that fills in a MoreFragment's dependencies.
 */
package I3;

import com.evdavel.dalratia.ui.dashboard.more.MoreFragment;

public abstract interface MoreFragmentInjector
{
  public abstract void injectMoreFragment(MoreFragment paramMoreFragment);
}
