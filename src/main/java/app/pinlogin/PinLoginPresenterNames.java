package app.pinlogin;

/**
 * Holds the same string as PinLoginViewModelNames; change both together.
 */
public abstract class PinLoginPresenterNames {

  //region public properties

  public static String className = "com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel";

  //endregion public properties
}
