/*
 * Holds one serializable event-filter entry: a zone id and index, an event type and name, a
 * display color, a selection flag and optional split positions. The constructor normalizes its
 * input by giving a default color and mapping known symbolic indexes to fixed numeric ids.
 * Afterwards, setters change only the selection flag, the name and the positions.
 */
package com.milevo.toastcam.player.timeline.model;

import java.io.Serializable;
import java.util.Arrays;

public class EventFilter5Data implements Serializable {
    /**
     * Deserialization checks this value, so changing it makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 5361L;

    private int zoneId;
    private String zoneIndex;
    private String evType;
    private String evName;
    private String zoneColor = "";
    private boolean isSelect = true;
    private String[] zonePos = null;

    public EventFilter5Data(int vId, String vZoneIndex, String vType, String vName, String vcolor, boolean vSelect) {
        zoneId = vId;
        zoneIndex = vZoneIndex;
        evType = vType;
        evName = vName;
        // An empty color becomes #262626; a null color throws here, since isEmpty is called on it.
        zoneColor = vcolor.isEmpty() ? "#262626" : vcolor;
        isSelect = vSelect;

        // Known symbolic indexes, matched without regard to case, override the id passed in, so
        // "sensor_temp" gives 10777; any other index keeps the given id.
        if ("ACCESS_ENTER".equalsIgnoreCase(zoneIndex)) {
            zoneId = 10000;
        } else if ("ACCESS_EXIT".equalsIgnoreCase(zoneIndex)) {
            zoneId = 20000;
        } else if ("DOORLOCK_EVENT".equalsIgnoreCase(zoneIndex)) {
            zoneId = 10888;
        } else if ("SENSOR_TEMP".equalsIgnoreCase(zoneIndex)) {
            zoneId = 10777;
        } else if ("SENSOR_HUMID".equalsIgnoreCase(zoneIndex)) {
            zoneId = 10666;
        } else if ("SENSOR_MOTION".equalsIgnoreCase(zoneIndex)) {
            zoneId = 10555;
        } else if ("SENSOR_MAGNETIC".equalsIgnoreCase(zoneIndex)) {
            zoneId = 10333;
        } else if ("SENSOR_SMOKE".equalsIgnoreCase(zoneIndex)) {
            zoneId = 11666;
        } else if ("SENSOR_GAS".equalsIgnoreCase(zoneIndex)) {
            zoneId = 11555;
        } else if ("SENSOR_PLUG".equalsIgnoreCase(zoneIndex)) {
            zoneId = 11333;
        }

        // The reverse mapping runs only for an id of -1: a numeric index "10000" or "20000"
        // becomes the matching id and symbolic index, so both spellings end with the same pair.
        if (zoneId == -1 && "10000".equalsIgnoreCase(zoneIndex)) {
            zoneId = 10000;
            zoneIndex = "ACCESS_ENTER";
        }

        if (zoneId == -1 && "20000".equalsIgnoreCase(zoneIndex)) {
            zoneId = 20000;
            zoneIndex = "ACCESS_EXIT";
        }
    }

    @Override
    public String toString() {
        return "EventFilter5Data{" +
                "zoneId=" + zoneId +
                ", zoneIndex='" + zoneIndex + '\'' +
                ", evType='" + evType + '\'' +
                ", evName='" + evName + '\'' +
                ", zoneColor='" + zoneColor + '\'' +
                ", isSelect=" + isSelect +
                ", zonePos=" + Arrays.toString(zonePos) +
                '}';
    }

    public int getZoneId() {
        return zoneId;
    }

    /**
     * getZoneIdNumber, getZoneIdValue and getZoneId all return the same field.
     */
    public int getZoneIdNumber() {
        return getZoneId();
    }

    public String getZoneIndex() {
        return zoneIndex;
    }

    public String getEvType() {
        return evType;
    }

    public String getEvName() {
        return evName;
    }

    public String getEventName() {
        return getEvName();
    }

    public String getZoneColor() {
        return zoneColor;
    }

    public boolean isSelected() {
        return isSelect;
    }

    public void setSelected(boolean isSelect) {
        setSelectedValue(isSelect);
    }

    public int getZoneIdValue() {
        return getZoneId();
    }

    public void setSelectedValue(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setEvName(String evName) {
        this.evName = evName;
    }

    public String[] getZonePos() {
        return zonePos;
    }

    /**
     * Replaces any earlier positions with the comma-separated parts of strPos, so "10,20" yields
     * {"10","20"}; a null strPos throws.
     */
    public void setZonePos(String strPos) {
        if (zonePos != null) {
            zonePos = null;
        }

        zonePos = strPos.split(",");
    }
}
