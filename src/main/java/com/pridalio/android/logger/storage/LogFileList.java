/*
 * Snapshot of the files in one directory, optionally filtered, wrapped as LogFile objects and
 * sorted by file name when built. Later changes to the directory are not reflected, and the raw
 * List view lets it be handed to LogFileQueue as a collection.
 */
package com.pridalio.android.logger.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FilenameFilter;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class LogFileList extends AbstractList {

    private final List<LogFile> files;

    LogFileList(@NonNull String path) {
        this(new File(path));
    }

    LogFileList(@NonNull String path, @Nullable FilenameFilter filter) {
        this(new File(path), filter);
    }

    private LogFileList(@NonNull File directory) {
        this(directory, null);
    }

    LogFileList(@NonNull File directory, @Nullable FilenameFilter filter) {
        files = new ArrayList<>();

        loadFiles(directory, filter);
        sortFiles();
    }

    private void sortFiles() {
        if (isEmpty()) {
            return;
        }

        Collections.sort(
                files,
                new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return compareFileNames(lhs, rhs);
                    }

                    public int compareFileNames(File lhs, File rhs) {
                        // Case-sensitive String order of the bare names, ignoring the directory
                        // part.
                        return lhs.getName().compareTo(rhs.getName());
                    }
                }
        );
    }

    private void loadFiles(@NonNull File directory, @Nullable FilenameFilter filter) {
        // A missing path, a non-directory or an unreadable directory leaves the list empty instead
        // of failing.
        if (directory.exists() && directory.isDirectory() && directory.canRead()) {
            File[] fileList;

            if (filter != null) {
                fileList = directory.listFiles(filter);
            } else {
                fileList = directory.listFiles();
            }

            for (File file : fileList) {
                LogFile logFile = new LogFile(file);
                files.add(logFile);
            }
        }
    }

    @Override
    public Object get(int index) {
        return getFile(index);
    }

    @Override
    public int size() {
        return files.size();
    }

    public LogFile getFile(int index) {
        return files.get(index);
    }

}
