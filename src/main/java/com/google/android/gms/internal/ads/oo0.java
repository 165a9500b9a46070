/*
 * Abstract subclass of de0 that declares no members of its own.
 */
package com.google.android.gms.internal.ads;

public abstract class oo0 extends de0 {}
