package app.flags;

/**
 * Holds a flag that can only be switched on.
 */
public final class FlagHolder {

    /**
     * Static and mutable, so one value is shared process-wide; starts false.
     */
    public static boolean debugEnabled = false;
    public static final String className = FlagHolder.class.getCanonicalName();
    public static final FlagHolder instance = new FlagHolder();

    public static final void enable() {
        debugEnabled = true;
    }
}
