package app.telrivio;

public enum LazyThreadSafetyMode {

    SYNCHRONIZED,

    PUBLICATION,

    NONE;

    /**
     * Built once from values(), so adding or reordering constants changes both its contents and
     * their ordinals.
     */
    private static final v5.a_2 entries = v5.b_2.a(values());
}
