/*
 * Wraps one on-disk file holding a sequence of serialized LogData objects. readLogs deserializes
 * objects until end of file; getLogs does this once and then answers from the in-memory list, and
 * appendLogs writes new logs and adds them to that list only if it already exists. writeLogs
 * either overwrites the file with a fresh object stream or appends to it, so a reader sees one
 * stream starting at the file's first header.
 */
package com.pridalio.android.logger.storage;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogData;
import com.pridalio.android.ttab.ResettingObjectOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File of serialized logs whose contents are cached in memory once read or written.
 */
class LogFile extends File {
    /**
     * File is Serializable, so this subclass declares its own version id.
     */
    private static final long serialVersionUID = -7494523098902618793L;

    /**
     * Null until the first read. After that getLogs answers from memory, so changes made
     * to the same path through another LogFile instance are not seen.
     */
    private List<LogData> mCachedLogs;

    /**
     * Takes the absolute path so entries from a directory listing name the same file whatever the
     * working directory is.
     */
    LogFile(@NonNull File file) {
        super(file.getAbsolutePath());
    }

    LogFile(@NonNull String path) {
        super(path);
    }

    @NonNull
    private List<LogData> readLogs() throws IOException, ClassNotFoundException {
        List<LogData> logs = new ArrayList<>();
        BufferedInputStream bufferedInputStream = null;
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            fileInputStream = new FileInputStream(this);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            // An empty file throws EOFException here while the stream header is read; it is caught
            // below and yields an empty list.
            objectInputStream = new ObjectInputStream(bufferedInputStream);

            // Ends only by exception: EOFException marks the end of data, while
            // ClassNotFoundException, a failed cast or any other IOException reaches the caller.
            while (true) {
                LogData log = (LogData) objectInputStream.readObject();
                logs.add(log);
            }
        } catch (EOFException ignored) {
        } finally {
            // Closing the outer stream also closes the ones it wraps, so the later closes repeat
            // it; any close failure is only printed.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }

            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }

            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
        }

        return logs;
    }

    @NonNull
    List<LogData> getLogs() throws IOException, ClassNotFoundException {
        if (mCachedLogs != null) {
            return mCachedLogs;
        }

        // The returned list is the cache itself, so later appendLogs calls show up in it and
        // changes a caller makes to it alter the cache.
        mCachedLogs = readLogs();

        return mCachedLogs;
    }

    void appendLogs(@NonNull final List<LogData> logs, final boolean append) throws IOException {
        writeLogs(logs, append);
        // Skipped when nothing has been read yet, because the next getLogs reads the file, which
        // already holds these logs.
        if (mCachedLogs != null) {
            mCachedLogs.addAll(logs);
        }
    }

    private void writeLogs(@NonNull final List<LogData> logs, final boolean append) throws IOException {
        OutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;

        try {
            // A missing file is written fresh even when appending was asked. A plain
            // ObjectOutputStream starts with a stream header, so it is used only where the file
            // starts over; appends go through ResettingObjectOutputStream.
            if (this.exists() && append) {
                fileOutputStream = new FileOutputStream(this, true);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                objectOutputStream = new ResettingObjectOutputStream(bufferedOutputStream);
            } else {
                fileOutputStream = new FileOutputStream(this, false);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                objectOutputStream = new ObjectOutputStream(bufferedOutputStream);
            }

            for (LogData log : logs) {
                objectOutputStream.writeObject(log);
            }
            objectOutputStream.flush();
        } finally {
            // Buffered bytes are flushed in the try block above, so a write error reaches the
            // caller before the streams are closed here.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }

            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
        }
    }

}
