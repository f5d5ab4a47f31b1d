package com.milevo.appguard;

import android.support.v4.soft.D_2;

public class Settings2 {
    static final String VALUE;

    static {
        String result = D_2.li1("46");
        VALUE = result == null ? D_2.li1("48") : result;
    }
}
