/*
 * Looks up a value for each requested key by asking that key's DataProvider with a stored Context.
 * Keys on an exclusion list, keys with no provider and providers that throw are all skipped. Setup
 * is done with chained put calls and setExcluded before collect runs. Both collections are a plain
 * HashMap and ArrayList with no locking.
 */
package com.pridalio.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pridalio.android.collector.provider.DataProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilteredValueCollector<T> {

    private final Context context;
    private final Map<T, DataProvider> providers;
    /**
     * Keys listed here are skipped by collect even when a provider is registered; the lookup is a
     * linear contains scan.
     */
    private final List<T> excluded;

    public FilteredValueCollector(
            @NonNull Context context) {

        this.context = context;

        providers = new HashMap<>();

        excluded = new ArrayList<>();

    }

    @NonNull
    public FilteredValueCollector<T> put(
            @NonNull T key,
            @NonNull DataProvider provider) {

        // A second put with an equal key replaces the earlier provider; returning this lets
        // registrations chain.
        providers.put(key, provider);

        return this;

    }

    @NonNull
    @WorkerThread
    public Map<T, Object> collect(
            @NonNull Collection<T> keys) {

        Map<T, Object> values = new HashMap<>();

        for (T key : keys) {

            // Exclusion is checked before provider lookup, so an excluded key never reaches its
            // provider.
            if (excluded.contains(key)) {

                continue;

            }

            DataProvider source = providers.get(key);

            if (source == null) {

                continue;

            }

            // A throwing provider is logged and its key left out of the result; a null return is
            // still stored under the key.
            try {

                Object value = source.collect(context);

                values.put(key, value);

            } catch (Exception e) { e.printStackTrace(); }

        }

        return values;

    }

    public void setExcluded(
            @NonNull Collection<T> keys) {

        // This replaces the list rather than adding to it, so passing an empty collection removes
        // every exclusion.
        if (!excluded.isEmpty()) {

            excluded.clear();

        }

        excluded.addAll(keys);

    }

}
