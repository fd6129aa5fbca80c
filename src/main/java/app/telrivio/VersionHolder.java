/*
 * Singleton whose getVersion builds a new KotlinVersion from the fixed numbers 2, 1 and 21 on each
 * call.
 */
package app.telrivio;

final class VersionHolder {

    public static final VersionHolder INSTANCE = new VersionHolder();

    private VersionHolder() {
    }

    public static final kotlin.KotlinVersion getVersion() {
        return new kotlin.KotlinVersion(2, 1, 21);
    }
}
