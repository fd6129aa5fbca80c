/*
 * Exposes the fully qualified PaymentQuavaDorViewModel class name as a static string.
 */
package app.quavador;

public abstract class QuavaDorKeyHolder {
    public static String keyValue = "app.quavador.PaymentQuavaDorViewModel";
}
