/*
 * Holds one shared instance whose a(int) returns true only for the values 1 and 2.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements y72 {
    public static final ll1 a;

    @Override
    public final boolean a(int i) {
        return i == 1 || i == 2;
    }

    static {
        a = new ll1();
    }
}
