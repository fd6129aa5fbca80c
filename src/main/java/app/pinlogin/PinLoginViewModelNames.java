package app.pinlogin;

/**
 * The name is a string literal, so the compiler does not update it when classes move or get
 * renamed.
 */
public abstract class PinLoginViewModelNames {

  //region public properties

  public static String className = "com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel";

  //endregion public properties
}
