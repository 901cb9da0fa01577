/*
 * Mode 0 sets the AdManager mode to -1 when run; any other mode makes run() do nothing.
 */
package app.ui;

import manager.AdManager;

public final class DeferredRunnable implements Runnable {
    public final int mode;

    public DeferredRunnable(int mode) {
        this.mode = mode;
    }

    public void run() {
        switch (mode) {
            case 0:
                AdManager.setMode(-1);
                return;
        }
    }
}
