// Stand-in for the androidx Activity library's OnBackPressedCallback, with only the members this app calls.
package androidx.activity;

/**
 * A back-press handler. Its only field is package-private, so anonymous subclasses in the app see
 * their outer fragment's names unshadowed.
 */
public abstract class OnBackPressedCallback {
    /**
     * Fixed at construction here; the library offers setEnabled.
     */
    boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    /** Handles one back press. */
    public abstract void handleOnBackPressed();
}
