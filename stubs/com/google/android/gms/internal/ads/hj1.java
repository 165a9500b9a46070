// Stand-in for the consent platform class the app calls as
// com.google.android.gms.internal.ads.hj1 (form loader).
package com.google.android.gms.internal.ads;

public class hj1 {

    /** Its a() returns an s4.j_2. */
    public final s4.a1_2 e = s4.j_2::new;

    public hj1(s4.d_2 provider, s4.o formData) {
    }
}
