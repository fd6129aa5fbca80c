/*
 * Stateless singleton whose toString always returns the text "kotlin.Unit".
 */
package app.telrivio;

public final class UnitValue {

    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
