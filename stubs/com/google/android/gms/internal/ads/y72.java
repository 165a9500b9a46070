// Stand-in for the ad SDK interface com.google.android.gms.internal.ads.y72,
// here so the leftover ll1 compiles.
package com.google.android.gms.internal.ads;

public interface y72 {
    boolean a(int i);
}
