/*
 * Reads the encoded id from NetworkUtils and returns the decimal string IdDecoder derives from it,
 * or null when there is none.
 */
package com.pridalio.android.collector.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import network.NetworkUtils;

class EncodedIdProvider implements DataProvider {
    @Override
    public Object collect(@NonNull Context context) throws Exception {
        String encodedId = NetworkUtils.getEncodedId();
        if (encodedId == null) {
            return null;
        }

        return IdDecoder.decodeId(encodedId);
    }
}
