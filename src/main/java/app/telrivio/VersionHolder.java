package app.telrivio;

final class VersionHolder {

    public static final VersionHolder INSTANCE = new VersionHolder();

    private VersionHolder() {
    }

    /**
     * Builds a new object on every call instead of reusing one.
     */
    public static final p5.f_2 getVersion() {
        return new p5.f_2(2, 1, 21);
    }
}
