/*
 * Compresses and decompresses byte arrays in memory using zlib-format deflate streams. compress
 * passes the input to deflateToStream, which writes it through a DeflaterOutputStream into a
 * ByteArrayOutputStream. decompress feeds the bytes to inflateStream, which reads an
 * InflaterInputStream in 512-byte chunks into a growing buffer. Both public methods return null or
 * empty input unchanged.
 */
package app.support;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class Compression {
    /**
     * 자료를 압축한다.
     */
    public static byte[] compress(byte[] data) throws IOException {
        // Empty input returns the same empty array instead of a deflate header and trailer with no
        // payload, and decompress does the same, so an empty array still round-trips.
        if (data == null || data.length == 0) {
            return data;
        }

        // The input length is only a starting capacity; the stream grows if the compressed form
        // turns out larger.
        ByteArrayOutputStream compressedOutputStream = new ByteArrayOutputStream(data.length);

        try {
            // The bytes are read only after deflateToStream returns, because closing its
            // DeflaterOutputStream is what flushes the last compressed block and trailer.
            deflateToStream(data, compressedOutputStream);
            return compressedOutputStream.toByteArray();
        } finally {
            compressedOutputStream.close();
        }
    }

    /**
     * 자료를 압축 해제한다.
     */
    public static byte[] decompress(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return data;
        }

        ByteArrayInputStream compressedInputStream = new ByteArrayInputStream(data);

        // This is only a starting capacity; the buffer grows as inflated chunks arrive.
        ByteArrayOutputStream decompressedOutputStream = new ByteArrayOutputStream(512);

        try {
            inflateStream(compressedInputStream, decompressedOutputStream);
            /* 압축 해제한 자료를 반환 */
            return decompressedOutputStream.toByteArray();
        } finally {
            compressedInputStream.close();
            decompressedOutputStream.close();
        }
    }

    private static void inflateStream(@NonNull InputStream in, @NonNull OutputStream out)
            throws IOException {
        InflaterInputStream decompressedInputStream = null;

        try {
            decompressedInputStream = new InflaterInputStream(in);

            final byte[] buffer = new byte[512];

            // Each pass copies only len bytes, so a short final read such as 300 of 512 never
            // writes stale bytes left in the buffer; -1 marks the end of the compressed data.
            while (true) {
                int len = decompressedInputStream.read(buffer);

                if (len == -1) {
                    break;
                }

                out.write(buffer, 0, len);
            }
        } finally {
            if (decompressedInputStream != null) {
                decompressedInputStream.close();
            }
        }
    }

    private static void deflateToStream(@NonNull byte[] data, @NonNull OutputStream outputStream)
            throws IOException {
        // This Deflater is passed in explicitly, so closing the DeflaterOutputStream does not
        // release it; the end() call in finally frees its native memory.
        Deflater deflater = new Deflater();
        DeflaterOutputStream compressedOutputStream = null;

        try {
            compressedOutputStream = new DeflaterOutputStream(outputStream, deflater);

            compressedOutputStream.write(data);
        } finally {
            if (compressedOutputStream != null) {
                compressedOutputStream.close();
            }
            deflater.end();
        }
    }
}
