/*
 * Wraps a reflective Type after Gson canonicalizes it. The raw class and the hash are computed
 * once in the constructor, and equality and toString defer to $Gson$Types on the canonical type.
 */
package app.typing;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken {
  private final int hash;
  private final Class rawType;
  private final Type type;

  private TypeToken(Type type) {
    super();
    // A null type fails here with a NullPointerException before any Gson call.
    Objects.requireNonNull(type);
    this.type = $Gson$Types.canonicalize(type);
    this.rawType = $Gson$Types.getRawType(this.type);
    // The hash is taken from the canonical form, so two tokens built from equivalent types share
    // it.
    this.hash = this.type.hashCode();
  }

  public static TypeToken of(Class type) {
    return new TypeToken(type);
  }

  public static TypeToken ofType(Type type) {
    return new TypeToken(type);
  }

  public final Class getRawType() {
    return this.rawType;
  }

  public final Type getType() {
    return this.type;
  }

  @Override
  public final boolean equals(Object other) {
    // Any object that is not a TypeToken, including null, compares unequal.
    return !(other instanceof TypeToken) ? false : $Gson$Types.equals(this.type, ((TypeToken)other).type);
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  @Override
  public final String toString() {
    return $Gson$Types.typeToString(this.type);
  }
}
