package app.ui;

/**
 * It has no state, so one instance can serve any number of callers.
 */
public final class NoOpCallback implements x2.b_2 {
    // Intentionally does nothing
    @Override
    public final void a() { }
}
