package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener, which no registry here serves. With no ad service it is
 * never called.
 */
public abstract class a_2 {

    /** Called when an ad is closed. */
    public void a() {
    }
}
