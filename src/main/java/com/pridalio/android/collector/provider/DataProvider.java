/*
 * Contract for all collectors: collect returns one value read through a Context and may throw.
 */
package com.pridalio.android.collector.provider;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DataProvider {
    Object collect(@NonNull Context context) throws Exception;
}
