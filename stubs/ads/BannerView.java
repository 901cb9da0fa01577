// Stand-in for the Google Mobile Ads SDK's banner interface, under the names the code calls.
package ads;

public interface BannerView {
    void load(AdLoadRequest request);
}
