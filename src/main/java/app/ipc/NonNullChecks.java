package app.ipc;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class NonNullChecks {

    /**
     * Throws a {@link NullPointerException} if the value is null. Returns the value otherwise.
     */
    @NonNullDecl
    public static <T> T requireNonNull(@NonNullDecl T value) {
        value.getClass();
        return value;
    }
}
