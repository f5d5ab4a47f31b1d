/*
 * Represents one detected event on the timeline with its times, event code, color, detail text and
 * the zones it touched. The constructor derives the normalized end time, display color, detail and
 * sensor flag from its input, and splits the zone list. findMatchingZone later compares those
 * zones against a filter and keeps the hit until clearMatch. Equality and hashing use only the id,
 * so two events with the same id count as one in sets and maps.
 */
package com.milevo.toastcam.player.timeline.model;

import java.util.ArrayList;
import java.util.Arrays;

public class ZoneEvent {
    private String title;
    private String id;
    private long beginTime = 0;
    private long endTime = 0;
    private long lastSeen = 0;
    private long timestamp = 0;
    String name = "";
    private int count = 0;
    private String valueText = "1";
    private int eventCode = 0;
    private String detail = "";
    private ArrayList<String> zoneIds = new ArrayList<>();
    private String zoneList = "";
    private int level = 0;
    private String color = "";
    private String matchedZone = "";
    private boolean selected = false;
    private boolean sensor = false;

    public ZoneEvent(String nme, String aTitle, String uid, long startTime, long endTime, long lastSeen,
                     long timestamp, int evCode, String detail, String zoneids, String color) {
        this.name = nme;
        this.title = aTitle;
        this.id = uid;
        this.beginTime = startTime;
        // An end that is not after the start becomes start plus ten seconds, so start 2000 with
        // end 0 gives 12000.
        this.endTime = endTime > startTime ? endTime : (startTime + 10000);
        this.lastSeen = lastSeen;
        this.timestamp = timestamp;
        this.eventCode = evCode;
        this.valueText = String.valueOf(evCode);
        // A trimmed color of at least six characters is kept; shorter or null input falls back to
        // #999999.
        this.color = null != color && color.trim().length() >= 6 ? color.trim() : "#999999";

        // Codes 10000 and 20000 replace the given detail with the code itself as text.
        if(evCode == 10000 || evCode == 20000) {
            this.detail = String.valueOf(evCode);
        } else {
            this.detail = detail;
        }

        // Codes in these two groups mark the event as a sensor event; every other code leaves
        // sensor false.
        if (evCode == 10888 || evCode == 10777 || evCode == 10666
                || evCode == 10555 || evCode == 10333 || evCode == 10222) {
            sensor = true;
        }

        if (evCode == 11666 || evCode == 11555 || evCode == 11333) {
            sensor = true;
        }

        this.zoneList = zoneids;
        zoneIds.clear();
        // zoneids must be non-null; an empty string still yields one empty entry, so getZoneCount
        // returns 1.
        zoneIds.addAll(Arrays.asList(zoneids.split(",")));
    }

    public void clearMatch()
    {
        matchedZone = "";
    }

    public String getName() {
        return name;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return  id;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Compares ids only; an event with a null id throws here and in hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ZoneEvent) {
            ZoneEvent event = (ZoneEvent) obj;

            return this.id.equals(event.id);
        }

        return  false;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return  timestamp;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getCount() {
        return this.count;
    }

    public int getLevel() {
        return level;
    }

    public String getValueText() {
        return valueText;
    }

    public int getZoneCount() {
        if (zoneIds == null) {
            return 0;
        }

        return zoneIds.size();
    }

    public String getColor() {
        return color;
    }

    public int getEventCode() {
        return eventCode;
    }

    public String getZoneList() {
        return zoneList;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isSensor() { return sensor; }

    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }

    /**
     * Events with fewer than two zones never match and return an empty string. Otherwise the
     * filter is wrapped in commas and each zone, parsed to an int, is searched for as a
     * comma-bounded token, and the first hit in stored order wins. For zones "3,07" against filter
     * "7,9", the search tries ",3," and then ",7," and returns "07".
     */
    public String findMatchingZone(String filterZones) {
        if (zoneIds == null || zoneIds.size() == 0) {
            matchedZone = "";
        } else if (zoneIds.size() < 2) {
            matchedZone = "";
        } else {
            matchedZone = "";
            if (!filterZones.startsWith(",")) {
                filterZones = "," + filterZones;
            }
            if (!filterZones.endsWith(",")) {
                filterZones = filterZones + ",";
            }

            for (int i = 0; i < zoneIds.size(); i++) {
                // A zone entry that is not an integer makes Integer.valueOf throw
                // NumberFormatException, and nothing here catches it.
                String z = "," + Integer.valueOf(zoneIds.get(i)) + ",";

                if (filterZones.contains(z)) {
                    matchedZone = zoneIds.get(i);
                    break;
                }
            }
        }

        return matchedZone;
    }
}
