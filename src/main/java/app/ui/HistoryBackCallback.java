package app.ui;

/**
 * Empty callback; a() does nothing.
 */
class HistoryBackCallback implements x2.b_2 {
    HistoryBackCallback() {
    }

    public void a() {
    }
}
