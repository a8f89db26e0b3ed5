package com.google.android.gms.internal.a;

/**
 * Stand-in for a Google Play services internal type (obfuscated name d), only the type of b's static field.
 */
public class d {
}
