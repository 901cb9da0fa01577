package app.ui;

/**
 * It has no state, so one instance can serve any number of callers.
 */
public final class NoOpCallback implements adsinit.InitializationListener {
    // Intentionally does nothing
    @Override
    public final void onInitialized() { }
}
