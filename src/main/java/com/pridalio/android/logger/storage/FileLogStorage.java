/*
 * Stores log bundles as serialized files in one directory and hands them back in file-path order.
 * The constructor loads the existing files with the log extension into a LogFileQueue. add appends
 * to the queue's last file while both that file and the bundle are under the size limit; otherwise
 * it writes a new file named by the bundle id, then drops the first file once the count limit is
 * passed. take pops the first queued file and rebuilds a bundle from its name and contents,
 * leaving the file on disk until remove deletes it by path.
 */
package com.pridalio.android.logger.storage;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.pridalio.android.logger.LogBundle;
import com.pridalio.android.logger.LogData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.UUID;

/**
 * File storage for logs.
 */
class FileLogStorage implements LogStorage {
    private static final int MAX_FILE_COUNT = 100;
    /**
     * 20 KiB, or 20480 bytes, checked against both the current file length and the bundle's
     * serialized size.
     */
    private static final long MAX_FILE_SIZE = 1024 * 20;

    private static final String EXTENSION = ".tlog";

    private final LogFileQueue files;
    private final File directory;

    FileLogStorage(@NonNull String path) {
        directory = new File(path);
        // A failed mkdirs is only printed; the list built below then finds no directory and starts
        // empty.
        if (!directory.exists() && !directory.mkdirs()) {
            System.out.println("Failed to create log storage directory.");
        }

        LogFileList fileList = new LogFileList(
            directory,
            new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    return name.toLowerCase().endsWith(EXTENSION);
                }
            }
        );
        files = new LogFileQueue(fileList);
    }

    @Override
    public synchronized LogBundle take() throws Exception {
        LogFile logFile = files.pollFirstFile();
        if (logFile != null && logFile.exists()) {
            // Strips only the last extension, so "id.tlog" gives "id"; a name that is not a UUID
            // throws IllegalArgumentException and that file is skipped.
            String bundleId = logFile.getName().replaceFirst("[.][^.]+$", "");
            try {
                return new LogBundle(UUID.fromString(bundleId), logFile.getLogs());
            } catch (IllegalArgumentException error) {
                error.printStackTrace();
            }
        }

        // The polled file has already left the queue, so each recursion moves past one entry, and
        // the chain ends with null once the queue is empty.
        return files.isEmpty() ? null : take();
    }

    @Override
    public synchronized boolean remove(@NonNull LogBundle bundle) {
        String filePath = pathFor(bundle.getId());
        LogFile file = new LogFile(filePath);
        // The bundle id picks the path, so a bundle that was appended into another bundle's file
        // has no file of its own and this returns false.
        return file.delete();
    }

    @Override
    public int count() {
        // Counts every directory entry, not only queued or extension-matching files; a null
        // listing, as for a missing directory, counts as 0.
        File[] files = directory.listFiles();

        return files == null ? 0 : files.length;
    }

    @Override
    public synchronized void add(@NonNull LogBundle bundle) throws IOException {
        String filePath = pathFor(bundle.getId());
        LogFile logFile = new LogFile(filePath);

        if (!logFile.exists()) {
            LogFile file = files.peekLastFile();
            if (file != null && file.exists() && file.length() < MAX_FILE_SIZE
                    && measureSize(bundle) < MAX_FILE_SIZE) {
                file.appendLogs(bundle, true);

                return;
            }

            logFile.appendLogs(bundle, false);
        }

        // Queued even when a file for this id already existed; the queue re-sorts by path, so
        // "last" means greatest path, not newest.
        files.addFileLast(logFile);
        // With 101 entries the file with the smallest path is dropped from the queue and deleted
        // from disk.
        if (files.size() > MAX_FILE_COUNT) {
            File file = files.removeFirstFile();
            if (file.exists()) {
                boolean isDeleted = file.delete();
                if (!isDeleted) {
                    System.out.println("Failed to delete file.");
                }
            }
        }
    }

    /**
     * Measures in memory with the same per-object writes a fresh LogFile uses, stream header
     * included.
     */
    @VisibleForTesting static long measureSize(@NonNull LogBundle bundle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            for (LogData log : bundle) {
                objectOutputStream.writeObject(log);
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();

            return bytes.length;
        } catch (IOException error) {
            error.printStackTrace();
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
        }

        return MAX_FILE_SIZE;
    }

    private String pathFor(@NonNull UUID bundleId) {
        return directory.getAbsolutePath() + File.separator + bundleId.toString() + EXTENSION;
    }
}
