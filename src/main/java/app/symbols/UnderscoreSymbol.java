package app.symbols;

/**
 * Delimiter rule for the '_' character.
 */
public class UnderscoreSymbol extends AbstractSymbol {

    //#region Constructors

    public UnderscoreSymbol()
    {
        // Only the character differs; matching and wrapping come from AbstractSymbol.
        super('_');
    }

    //#endregion
}
