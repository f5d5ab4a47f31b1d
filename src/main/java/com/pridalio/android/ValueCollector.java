/*
 * Maps keys to DataProvider instances and builds a map of values for the requested keys, asking
 * each provider with the stored Context. IndicatorCollector fills one through chained put calls
 * and calls collect on a worker thread.
 */
package com.pridalio.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pridalio.android.collector.provider.DataProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class ValueCollector<T> {

    @NonNull
    private final Context context;

    @NonNull
    private final Map<T, DataProvider> providers;

    ValueCollector(@NonNull Context context) {

        this.context = context;
        providers = new HashMap<>();

    }

    ValueCollector<T> put(@NonNull T key, @NonNull DataProvider provider) {

        // An equal key replaces the earlier provider, and returning this lets put calls chain.
        providers.put(key, provider);

        return this;

    }

    @NonNull
    @WorkerThread
    Map<T, Object> collect(@NonNull Collection<T> keys) {

        Map<T, Object> values = new HashMap<>();

        for (T key : keys) {

            DataProvider source = providers.get(key);

            // Keys without a provider are skipped and do not appear in the result at all.
            if (source == null) {

                continue;

            }

            // A throwing provider is logged and its key omitted, while a null return is stored as
            // a null value.
            try {

                Object value = source.collect(context);

                values.put(key, value);

            } catch (Exception e) { e.printStackTrace(); }

        }

        return values;

    }

    @NonNull
    @WorkerThread
    Map<T, Object> collectArray(@NonNull T[] keys) {

        // Arrays.asList wraps the array without copying, so keys are read in array order.
        return collect(Arrays.asList(keys));

    }

}
