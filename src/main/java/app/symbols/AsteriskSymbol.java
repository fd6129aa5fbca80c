package app.symbols;

/**
 * Delimiter rule for the '*' character.
 */
public class AsteriskSymbol extends AbstractSymbol {

    //#region Constructors

    public AsteriskSymbol()
    {
        // Only the character differs; matching and wrapping come from AbstractSymbol.
        super('*');
    }

    //#endregion
}
