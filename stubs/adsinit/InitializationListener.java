// Stand-in for the Google Mobile Ads SDK's initialization listener, under the names the code calls.
package adsinit;

public interface InitializationListener {
    void onInitialized();
}
