package com.milevo.toastcamcore.access.recever;

import android.content.Context;
import android.location.Location;

import com.milevo.toastcamcore.access.AccessLoggerKt;
import com.milevo.toastcamcore.access.FirestoreLog;
import com.milevo.toastcamcore.access.model.BeaconItem;
import com.milevo.toastcamcore.access.model.TriggerMapper;
import com.milevo.toastcamcore.net.model.AccessPoint;
import com.milevo.toastcamcore.net.model.TriggerUtilsKt;

public final class LocationTriggerHelper {
   public static final void onLocationTrigger(Context context, Location location, AccessPoint.Trigger trigger) {
      handleLocationTrigger(context, location, trigger);
   }

   private static final void handleLocationTrigger(Context context, Location location, AccessPoint.Trigger trigger) {
      float distance = TriggerUtilsKt.distanceTo(trigger, location);
      // Standing exactly at the trigger distance counts as entry.
      boolean enter = distance <= trigger.getDistance();
      BeaconItem beacon = TriggerMapper.toBeaconItem(trigger);
      // The log is written before the geofence comparison, so it is kept even if that comparison
      // throws.
      AccessLoggerKt.logAccess(context,
            new FirestoreLog("LocationReceiver", enter ? "ENTER" : "EXIT", null, null, distance + "m", location.getTime(),
            null, 0L, 204, null));
      // 1 is passed for entry and 2 for exit.
      ReceverHelperKt.compareGeofenceEvent(context, beacon, location.getTime(), enter ? 1 : 2);
   }
}
