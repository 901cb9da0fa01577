package app.ui;

public final class AdLoadListener implements adsinit.InitializationListener {
    public AdLoadListener() {
    }

    /**
     * Initialization completion triggers nothing beyond reading a constant.
     */
    @Override public void onInitialized() {
        int i = SummaryFragment.DEFAULT;
    }
}
