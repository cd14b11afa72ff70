// Stand-in for the Facebook Audience Network SDK, which is not served: only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner's place in the layout. It serves no ad, so it stays empty.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
