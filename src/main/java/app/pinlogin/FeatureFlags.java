package app.pinlogin;

public abstract class FeatureFlags {

  //region public methods

  public static boolean isEnabled() {
    // Always returns true, so every caller takes the enabled branch.
    return true;
  }

  //endregion public methods
}
