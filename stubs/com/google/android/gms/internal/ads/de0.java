// Stand-in for the ad SDK class com.google.android.gms.internal.ads.de0,
// here so the leftover oo0 compiles.
package com.google.android.gms.internal.ads;

public abstract class de0 {
}
