package app.ui;

public final class AdLoadListener implements adsinit.InitializationListener {
    public AdLoadListener() {
    }

    /**
     * Initialization completion triggers nothing.
     */
    @Override public void onInitialized() {
    }
}
