package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The logs stored and sent together, under one id (the name of their file in the log storage).
 */
public class LogBundle extends ArrayList<LogData> {
    private final UUID id;

    public LogBundle(@NonNull UUID id, @NonNull List<LogData> logs) {
        super(logs);
        this.id = id;
    }

    @NonNull
    public UUID getId() {
        return id;
    }
}
