/*
 * Injection entry point that fills in a SetVelneVexFragment's dependencies.
 */
package app.velnevex;

import com.evdavel.dalratia.ui.velnevex.set.SetVelneVexFragment;

public abstract interface SetVelneVexInjector
{
  public abstract void injectSetVelneVexFragment(SetVelneVexFragment paramSetVelneVexFragment);
}
