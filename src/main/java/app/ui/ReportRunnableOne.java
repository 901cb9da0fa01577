/*
 * When run, sets the AdManager mode to 1 and does nothing else.
 */
package app.ui;

import manager.AdManager;

public final class ReportRunnableOne implements Runnable {

    public ReportRunnableOne() {
    }

    public void run() {
        AdManager.setMode(1);
    }
}
