// Stand-in for the Google Mobile Ads SDK's AdView: there is no ad server here, so no banner
// loads and the layout's placeholder colour shows in its place.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
