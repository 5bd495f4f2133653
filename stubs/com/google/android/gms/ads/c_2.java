/*
 * The setters ignore their arguments here, unlike the SDK builder, which stores them.
 */
package com.google.android.gms.ads;

import java.util.Date;

/**
 * Stand-in for the ads SDK's ad request and its builder, which no registry here serves. With no ad
 * service the request carries nothing.
 */
public class c_2 {

    /** Names the emulator as a test device. */
    public static final String a_4 = "emulator";

    /** Builder of an ad request. */
    public static class a {

        /** Adds a test device. */
        public a b(String device) {
            return this;
        }

        /** Sets the user's gender. */
        public a a(int gender) {
            return this;
        }

        /** Sets the user's birthday. */
        public a a(Date birthday) {
            return this;
        }

        /** Sets whether the content is meant for children. */
        public a a(boolean childDirected) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
