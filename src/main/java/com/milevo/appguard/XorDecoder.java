package com.milevo.appguard;

import android.support.v4.soft.D_2;

class XorDecoder {
    protected String decodeString(String str) {
        int xorKey = 100;

        byte dataArray[] = (byte[]) D_2.ii1i("", str, 0);

        char arrayResult[] = new char[dataArray.length];

        for (int i = 0; i < dataArray.length; i++) {
            arrayResult[i] = (char) (dataArray[i] ^ xorKey);
        }

        return new String(arrayResult);
    }
}
