package app.ui;

/**
 * Empty callback; onInitialized() does nothing.
 */
class HistoryBackCallback implements adsinit.InitializationListener {
    HistoryBackCallback() {
    }

    public void onInitialized() {
    }
}
