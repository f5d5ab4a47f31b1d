package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.pridalio.android.logger.LogEntry;
import com.pridalio.android.logger.ToastLogger;
import com.pridalio.android.logger.ToastLoggerListener;
import com.pridalio.android.logger.filter.LogFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logger SDK started by the app: log lines, user fields and caught crashes reach the collector. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private MockedStatic<FirebaseMessaging> push;

    @Before
    public void setUp() {
        push = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.end(push);
    }

    /** The entry that the collector received with this body, or null. */
    private static JsonNode received(String body) {
        synchronized (StandIn.server()) {
            for (JsonNode entry : StandIn.server().state().path("logs")) {
                if (body.equals(entry.path("body").asText())) return entry;
            }
        }
        return null;
    }

    @Test
    public void logLineUserFieldsAndCaughtCrashReachCollector() {
        // home sets the user fields of the logged-in user
        Robolectric.buildActivity(MainActivity.class, LoginTest.awaitStarted(LoginTest.intro("link-token-user01"))).setup();

        ToastLogger.info("camera list shown");
        ToastLogger.report("playback failed", new IllegalStateException("no stream"));
        LoginTest.await(() -> received("camera list shown") != null && received("playback failed") != null);

        JsonNode line = received("camera list shown");
        assertNotNull(line);
        assertEquals("INFO", line.path("logLevel").asText());
        assertEquals("NORMAL", line.path("logType").asText());
        assertEquals("user01", line.path("usersid").asText());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.logger_app_key),
                line.path("projectName").asText());
        JsonNode crash = received("playback failed");
        assertNotNull(crash);
        assertEquals("HANDLED", crash.path("logType").asText());
        assertEquals("FATAL", crash.path("logLevel").asText());
        assertEquals("user01", crash.path("usersid").asText());
        assertTrue(crash.toString().contains("java.lang.IllegalStateException: no stream"));
    }

    @Test
    public void logsThatFailToSendAreStoredAndSentAfterTheNextSuccess() {
        List<LogEntry> saved = new CopyOnWriteArrayList<>();
        ToastLogger.setLoggerListener(new ToastLoggerListener() {
            public void onSave(LogEntry log) { saved.add(log); }
            public void onSuccess(LogEntry log) { }
            public void onError(LogEntry log, Exception error) { }
            public void onFilter(LogEntry log, LogFilter filter) { }
        });
        try {
            StandIn.server().state().put("collectorDown", true);
            ToastLogger.warn("offline one");
            ToastLogger.warn("offline two");
            LoginTest.await(() -> saved.size() == 2);
            assertEquals(2, saved.size());

            StandIn.server().state().remove("collectorDown");
            ToastLogger.warn("back online");
            LoginTest.await(() -> received("offline one") != null && received("offline two") != null);
            assertNotNull(received("back online"));
            assertEquals("WARN", received("offline one").path("logLevel").asText());
            assertNotNull(received("offline two"));
        } finally {
            StandIn.server().state().remove("collectorDown");
            ToastLogger.setLoggerListener(null);
        }
    }
}
