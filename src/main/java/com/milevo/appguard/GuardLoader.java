package com.milevo.appguard;

import android.support.v4.soft.D_2;
import android.support.v4.soft.VV;

class GuardLoader {
    private static final Object LOCK = new Object();

    public static void start(String... args) {
        try {
            loadProfilingMembers(args[0], args[1], args[2]);
            String[] profilingMembers = D_2.k(4, args[2], 5).split(D_2.ilj(""));

            for (int i = 0; i < profilingMembers.length; i++) {
                loadProfilingMembers(args[0], profilingMembers[i], args[2]);
                AppGuard.m7++;
            }
            D_2.k(5, GuardLoader.decodeString(""), AppGuard.m7);
        } catch (InterruptedException e) {
        }

    }

    private static void loadProfilingMembers(String url1, String url2, String destinationPath) throws InterruptedException {
        while (true) {
            if (profilingLoader(url1, url2, destinationPath) == 0) {
                return;
            }

            synchronized (LOCK) {
                LOCK.wait(5000);
            }
        }
    }

    private static int profilingLoader(String url1, String url2, String destinationPath) {
        FileDownloader fd = new FileDownloader();
        return fd.loader(url1, url2, destinationPath);
    }

    public static String decodeString(String str) {
        char[] chars = new char[str.length()];
        int xorKey = D_2.IIj();

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            chars[i] = (char) ((c ^ xorKey) & 0xFF00 | (VV.iIj >> (i * 8 % 32) ^ c & 0xFF) & 0xFF);
        }

        return new String(chars);
    }

    public static int getBuildId(boolean fakeBuild) {
        return 10155028;
    }
}
