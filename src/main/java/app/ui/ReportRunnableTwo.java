/*
 * When run, sets the AdManager mode to 2 and does nothing else.
 */
package app.ui;

import manager.AdManager;

public final class ReportRunnableTwo implements Runnable {

    public ReportRunnableTwo() {
    }

    public void run() {
        AdManager.setMode(2);
    }
}
