// Stand-in for the Google Mobile Ads SDK's banner view: an empty view that keeps the request and shows nothing.
package com.google.android.gms.ads;

import ads.AdLoadRequest;
import ads.BannerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements BannerView {
    /** The last request given to load(). */
    public AdLoadRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void load(AdLoadRequest request) {
        this.request = request;
    }
}
