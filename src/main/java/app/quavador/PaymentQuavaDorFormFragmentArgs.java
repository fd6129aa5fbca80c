/*
 * Holds the three navigation arguments of PaymentQuavaDorFormFragment in a string-keyed map and
 * converts them to and from a Bundle. fromBundle checks the keys in a fixed order,
 * isAuthenticated, then paymentType, then paymentSource, and throws on the first missing one, so
 * every instance it returns carries all three; Builder also sets all three. Getters cast straight
 * out of the map, and equals, hashCode and toString are defined over the same three values.
 */
package app.quavador;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.PaymentType;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentQuavaDorFormFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; values are a Boolean, a non-null PaymentType and a
   * PaymentSummarySource that may be null.
   */
  private final HashMap arguments = new HashMap();

  private PaymentQuavaDorFormFragmentArgs() {
  }

  /**
   * Used by Builder.build; copies the entries so the instance does not share the Builder's map.
   */
  private PaymentQuavaDorFormFragmentArgs(HashMap argumentsMap) {
    super();
    arguments.putAll(argumentsMap);
  }

  public static PaymentQuavaDorFormFragmentArgs fromBundle(Bundle bundle) {
    PaymentQuavaDorFormFragmentArgs args = new PaymentQuavaDorFormFragmentArgs();
    // Set before any value is read so custom Parcelable or Serializable types in the bundle can be
    // unpacked.
    bundle.setClassLoader(PaymentQuavaDorFormFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isAuthenticated")) {
      boolean authenticated = bundle.getBoolean("isAuthenticated");
      args.arguments.put("isAuthenticated", authenticated);
      if (bundle.containsKey("paymentType")) {
        // Tests the declared class, not the value: the value is read only if PaymentType can be
        // stored in a Bundle at all.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || Serializable.class.isAssignableFrom(PaymentType.class)) {
          PaymentType paymentType = (PaymentType) bundle.get("paymentType");
          // A present key holding null is rejected for paymentType, unlike paymentSource below.
          if (paymentType == null) {
            throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
          } else {
            args.arguments.put("paymentType", paymentType);
            if (bundle.containsKey("paymentSource")) {
              if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                PaymentSummarySource paymentSource = (PaymentSummarySource) bundle.get("paymentSource");
                // Stored even when null; only a missing key is an error.
                args.arguments.put("paymentSource", paymentSource);
                return args;
              } else {
                throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
              }
            } else {
              throw new IllegalArgumentException("Required argument \"paymentSource\" is missing and does not have an android:defaultValue");
            }
          }
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        throw new IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"isAuthenticated\" is missing and does not have an android:defaultValue");
    }
  }

  public boolean isAuthenticated() {
    // Unboxes; this would throw NullPointerException on an absent key, but fromBundle and Builder
    // both always set it.
    return (Boolean)arguments.get("isAuthenticated");
  }

  public PaymentSummarySource getPaymentSource() {
    return (PaymentSummarySource)arguments.get("paymentSource");
  }

  public PaymentType getPaymentType() {
    return (PaymentType)arguments.get("paymentType");
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (arguments.containsKey("isAuthenticated")) {
      boolean authenticated = ((Boolean)arguments.get("isAuthenticated"));
      bundle.putBoolean("isAuthenticated", authenticated);
    }

    if (arguments.containsKey("paymentType")) {
      PaymentType paymentType = (PaymentType)arguments.get("paymentType");
      if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
        bundle.putParcelable("paymentType", Parcelable.class.cast(paymentType));
      } else {
        // Types that are Serializable but not Parcelable, which includes any enum, are written
        // with putSerializable.
        if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          bundle.putSerializable("paymentType", Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }

    if (arguments.containsKey("paymentSource")) {
      PaymentSummarySource paymentSource = (PaymentSummarySource)arguments.get("paymentSource");
      // A null paymentSource also goes through putParcelable, so the key is written with a null
      // value and fromBundle reads it back as null.
      if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
        bundle.putParcelable("paymentSource", Parcelable.class.cast(paymentSource));
      } else {
        if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          bundle.putSerializable("paymentSource", Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }

    return bundle;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else {
      if (object == null || getClass() != object.getClass()) {
        return false;
      } else {
        PaymentQuavaDorFormFragmentArgs that = (PaymentQuavaDorFormFragmentArgs)object;
        // Each argument is compared in two steps: same key presence, then equal values, with a
        // null value equal only to null.
        if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
          return false;
        } else if (isAuthenticated() != that.isAuthenticated()) {
          return false;
        } else if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
          return false;
        } else if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
          return false;
        } else if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
          return false;
        } else {
          // True when both sources are null or the non-null one equals the other.
          boolean result = false;
          if (getPaymentSource() != null) {
            result = getPaymentSource().equals(that.getPaymentSource());
          } else if (that.getPaymentSource() == null) {
            result = true;
          }

          return result;
        }
      }
    }
  }

  public int hashCode() {
    byte defaultHash = 0;
    short authenticatedHash;
    if (isAuthenticated()) {
      authenticatedHash = 1;
    } else {
      authenticatedHash = 0;
    }

    // Each step multiplies by 31 before adding the next field: with isAuthenticated true, a
    // paymentType hash of 7 and a null source, the result is ((1 + 31) * 31 + 7) * 31 + 0 = 30969.
    int result = (authenticatedHash + 31) * 31;
    int fieldHash;
    if (getPaymentType() != null) {
      fieldHash = getPaymentType().hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    // Reset to 0 so a null paymentSource adds nothing.
    fieldHash = defaultHash;
    if (getPaymentSource() != null) {
      fieldHash = getPaymentSource().hashCode();
    }

    return result + fieldHash;
  }

  public String toString() {
    return "PaymentQuavaDorFormFragmentArgs{isAuthenticated=" + isAuthenticated() + ", paymentType=" + getPaymentType() + ", paymentSource=" + getPaymentSource() + "}";
  }

  public static final class Builder {
    private final HashMap arguments;

    public Builder(boolean isAuthenticated, PaymentType paymentType, PaymentSummarySource paymentSource) {
      super();
      HashMap map = new HashMap();
      arguments = map;
      map.put("isAuthenticated", isAuthenticated);
      // Only paymentType is checked for null; a null paymentSource is stored as given.
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      } else {
        map.put("paymentType", paymentType);
        map.put("paymentSource", paymentSource);
      }
    }

    public PaymentQuavaDorFormFragmentArgs build() {
      return new PaymentQuavaDorFormFragmentArgs(arguments);
    }
  }
}
