/*
 * Requests load nothing here, unlike the SDK, which fetches ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view, which no registry here serves. There is no ad service:
 * the view the layout inflates stays empty and a request loads nothing.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; with no ad service, nothing loads. */
    public void a(c_2 request) {
    }
}
