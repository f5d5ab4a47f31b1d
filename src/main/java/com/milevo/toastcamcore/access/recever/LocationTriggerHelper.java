/*
 * Turns one location fix into an enter or exit event for an access trigger, logs it with the
 * distance, and passes it on to be compared with recent geofence events.
 */
package com.milevo.toastcamcore.access.recever;

import android.content.Context;
import android.location.Location;

import com.milevo.toastcamcore.access.AccessLoggerKt;
import com.milevo.toastcamcore.access.FirestoreLog;
import com.milevo.toastcamcore.access.model.BeaconItem;
import com.milevo.toastcamcore.access.model.TriggerMapperKt;
import com.milevo.toastcamcore.net.model.AccessPoint;
import com.milevo.toastcamcore.net.model.TriggerUtilsKtKt;

public final class LocationTriggerHelper {
   public static final void onLocationTrigger(Context context, Location location, AccessPoint.Trigger trigger) {
      handleLocationTrigger(context, location, trigger);
   }

   private static final void handleLocationTrigger(Context context, Location location, AccessPoint.Trigger trigger) {
      float distance = TriggerUtilsKtKt.distanceTo(trigger, location);
      // A point inside the trigger radius or on it counts as enter: with a radius of 100, a
      // distance of 100.0 gives ENTER and 100.5 gives EXIT.
      boolean enter = distance <= trigger.getDistance();
      BeaconItem beacon = TriggerMapperKt.toBeaconItem(trigger);
      AccessLoggerKt.logAccess(context,
            new FirestoreLog("LocationReceiver", enter ? "ENTER" : "EXIT", null, null, distance + "m", location.getTime()));
      // Enter is passed as code 1 and exit as code 2, together with the fix time of the location,
      // which is also the time used in the log.
      ReceverHelperKt.compareRecentGeofenceEvent(context, beacon, location.getTime(), enter ? 1 : 2);
   }
}
