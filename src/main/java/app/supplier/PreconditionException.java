package app.supplier;

/** Thrown by ArgumentChecks when an argument check fails. */
class PreconditionException extends IllegalArgumentException {
    PreconditionException(String message) {
        super(message);
    }
}
