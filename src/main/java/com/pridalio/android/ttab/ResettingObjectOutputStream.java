/*
 * Replaces the standard stream header with a reset() call, so its output can follow an existing
 * stream's header.
 */
package com.pridalio.android.ttab;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class ResettingObjectOutputStream extends ObjectOutputStream {
    public ResettingObjectOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    @Override
    protected void writeStreamHeader() throws IOException {
        reset();
    }
}
