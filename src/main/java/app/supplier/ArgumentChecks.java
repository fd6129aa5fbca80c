package app.supplier;

/** Simple static check to be called at the start of your own methods to verify correct arguments. */

public abstract class ArgumentChecks {
    /**
     * Ensures the truth of an expression.
     *
     * @param expression a boolean expression
     * @param message the message template used if the check fails
     * @param arg the argument formatted into {@code message}
     * @throws PreconditionException if {@code expression} is false
     */
    public static void checkArgument(boolean expression, String message, Object arg) {
        // The message is formatted only when the check fails, so a passing check does no
        // formatting.
        if (!expression) {
            throw new PreconditionException(Messages.format(message, arg));
        }
    }
}
