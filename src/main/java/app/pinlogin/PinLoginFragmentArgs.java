/*
 * Reads PinLoginFragment's navigation arguments from a Bundle into a map that holds one boolean,
 * isNavigateFromBackground. fromBundle is the only way to create an instance, and equals, hashCode
 * and toString all compare or print that single value.
 */
package app.pinlogin;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * PinLoginFragmentArgs
 */
public class PinLoginFragmentArgs
  implements
  NavArgs {

  //region properties

  private final HashMap arguments = new HashMap();

  //endregion properties

  //region constructors

  private PinLoginFragmentArgs() {
  }

  //endregion constructors

  //region public methods

  @SuppressWarnings( "unchecked" )
  public static PinLoginFragmentArgs fromBundle( Bundle bundle ) {
    PinLoginFragmentArgs result = new PinLoginFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read from it.
    bundle.setClassLoader( PinLoginFragmentArgs.class.getClassLoader() );
    if ( bundle.containsKey( "isNavigateFromBackground" ) ) {
      boolean isNavigateFromBackground;
      isNavigateFromBackground = bundle.getBoolean( "isNavigateFromBackground" );
      result.arguments.put( "isNavigateFromBackground", isNavigateFromBackground );
    } else {
      // A missing key falls back to false, so every instance holds the key and the unboxing cast
      // in the getter never meets null.
      result.arguments.put( "isNavigateFromBackground", false );
    }
    return result;
  }

  @SuppressWarnings( "unchecked" )
  public boolean isNavigateFromBackground() {
    return (boolean) arguments.get( "isNavigateFromBackground" );
  }

  @Override
  public boolean equals( Object object ) {
    if ( this == object ) {
      return true;
    }
    if ( object == null || getClass() != object.getClass() ) {
      return false;
    }
    PinLoginFragmentArgs that = (PinLoginFragmentArgs) object;
    // Every instance comes from fromBundle and holds the key, so only the value check below can
    // tell two instances apart.
    if ( arguments.containsKey( "isNavigateFromBackground" ) != that.arguments.containsKey( "isNavigateFromBackground" ) ) {
      return false;
    }
    if ( isNavigateFromBackground() != that.isNavigateFromBackground() ) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // True gives 31 * 1 + 1 = 32 and false gives 31.
    result = 31 * result + ( isNavigateFromBackground() ? 1 : 0 );
    return result;
  }

  @Override
  public String toString() {
    return "PinLoginFragmentArgs{"
      + "isNavigateFromBackground=" + isNavigateFromBackground()
      + "}";
  }

  //endregion public methods
}
