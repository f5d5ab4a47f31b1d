package com.google.android.gms.internal.auth;

/** Marker interface. */
interface a2_2 {}
