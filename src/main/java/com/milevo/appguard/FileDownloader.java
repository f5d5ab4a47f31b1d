package com.milevo.appguard;

import android.support.v4.soft.D_2;
import android.support.v4.soft.VV;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FileDownloader {
    // Delegates to D_2 with this instance and the arguments.
    protected int loader(String url1, String url2, String destinationPath) {
        return D_2.iI1l("", this, url1, url2, destinationPath);
    }

    private int downloadFile(String url1, String url2, String destinationPath) {
        String separator = decodeString("");
        FileOutputStream output = null;
        HttpURLConnection urlConnection = null;
        InputStream input = null;
        try {
            String urlString = (String) D_2.ii1i("",
                    (StringBuilder) D_2.ii1i("",
                    (StringBuilder) D_2.ii1i("",
                    (StringBuilder) D_2.ii1i("",
                    new StringBuilder(), url1), separator), url2));
            urlConnection = (HttpURLConnection) D_2.ii1i("", new URL(urlString));

            if (urlConnection == null) {
                return -1;
            }

            D_2.ilii("", urlConnection, Integer.valueOf(5000));
            D_2.ilii("", urlConnection, Integer.valueOf(5000));
            D_2.ilii("", urlConnection);

            if (D_2.iI1l("", urlConnection) == HttpURLConnection.HTTP_OK) {
                D_2.iI1l("", urlConnection);
                input = (InputStream) D_2.ii1i("", urlConnection);
                String outputFilePath = (String) D_2.ii1i("",
                        (StringBuilder) D_2.ii1i("",
                        (StringBuilder) D_2.ii1i("",
                        (StringBuilder) D_2.ii1i("",
                        new StringBuilder(), destinationPath), separator), url2));
                output = new FileOutputStream(outputFilePath);

                byte data[] = new byte[4096];
                int count;

                while ((count = D_2.iI1l("", input, data)) != -1) {
                    D_2.ilii("", output, data, Integer.valueOf(0), Integer.valueOf(count));
                }
                return 0;
            } else {
                return -2;
            }

        } catch (Exception e) {
            return -3;
        } finally {
            try {
                // Lets the compiler accept the IOException handler below.
                if (false) {
                    throw (IOException) null;
                }
                if (output != null)
                    D_2.ilii("", output);
                if (input != null)
                    D_2.ilii("", input);
            } catch (IOException ignored) {
                if (urlConnection != null)
                    D_2.ilii("", urlConnection);
            }
            if (urlConnection != null)
                D_2.ilii("", urlConnection);
        }
    }

    public static String decodeString(String str) {
        char[] chars = new char[str.length()];
        int xorKey = D_2.lij();

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            chars[i] = (char) ((c ^ xorKey) & 0xFF00 | (VV.lli >> (i * 8 % 32) ^ c & 0xFF) & 0xFF);
        }

        return new String(chars);
    }
}
