/*
 * Holds the same class name string as QuavaDorKeyHolder, in a separate holder.
 */
package app.quavador;

public abstract class QuavaDorKeyHolderAlt {
    public static String keyValueAlt = "app.quavador.PaymentQuavaDorViewModel";
}
