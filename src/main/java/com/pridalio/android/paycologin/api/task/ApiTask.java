/*
 * Runs one API call against a base URL that is given only when the call starts.
 */
package com.pridalio.android.paycologin.api.task;

public interface ApiTask {

    void execute(String baseUrl);
}
