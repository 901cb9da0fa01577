// Stand-in for the Google Mobile Ads SDK's ad request, under the names the code calls.
package ads;

public final class AdLoadRequest {
    public AdLoadRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
