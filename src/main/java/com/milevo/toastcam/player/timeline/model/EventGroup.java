/*
 * Models one event group on the timeline: an id and title, start and end times with Date copies, a
 * cleaned group name, member ids, a label, a display color and a formatted count. The constructor
 * does all normalization once, while the setters store values as given. The Date fields are
 * separate from the millisecond fields, so a setter on one does not update the other.
 */
package com.milevo.toastcam.player.timeline.model;

import java.text.NumberFormat;
import java.util.Date;

public class EventGroup {
    private String id;
    private String title;
    private String groupName;
    private long startMillis;
    private long endMillis = 0;
    private int type = 1;
    private int level = 1;
    private String memberIds;
    private String label;
    private String colorValue;
    private String countText = "0";

    Date startDate = null;
    Date endDate = null;

    public EventGroup(String id, String title, long startMillis, long endMillis, String serverName,
                      String memberIds, String colorLabel, String initialColor, int type, String countText) {

        this.id = id;
        this.title = title;
        this.startMillis = startMillis;
        // An end that is not after the start is replaced by start plus ten seconds, so a new group
        // always spans time; start 5000 with end 5000 gives end 15000.
        this.endMillis = endMillis > this.startMillis ? endMillis : (this.startMillis + 10000);
        startDate = new Date(this.startMillis);
        endDate = new Date(this.endMillis);
        // serverName must be non-null, since getCleanName calls contains on it.
        groupName = getCleanName(serverName);

        this.memberIds = memberIds;
        this.label = colorLabel;
        String color = initialColor;
        // An empty color gets an opaque default, and one without # gets it prefixed, so "ff0000"
        // becomes "#ff0000".
        if (color.isEmpty()) {
            color = "#ff262626";
        } else if (!color.contains("#")) {
            color = "#" + color;
        }
        this.colorValue = color;
        this.type = type;

        // Text that already holds a comma is kept as is; otherwise it is parsed as an int and
        // regrouped for the default locale, so "12345" becomes "12,345" in an English locale. Text
        // that does not parse stays unchanged.
        if (countText.contains(",")) {
            this.countText = countText;
        } else {
            NumberFormat formatter;
            try {
                formatter = NumberFormat.getInstance();
                this.countText = formatter.format(Integer.valueOf(countText));
            } catch (Exception ex) {
                this.countText = countText;
            }
        }
    }

    /**
     * Removes every "group_" and turns the remaining underscores into hyphens, so
     * "group_front_door" becomes "front-door"; names without "group_" come back untouched,
     * underscores included.
     */
    public static String getCleanName(String name) {
        if (name.contains("group_")) {
            return name.replaceAll("group_", "").replaceAll("_", "-");
        }

        return name;
    }

    public void checkColor(String color) {
        color.contains("#");
    }

    public String getColor() {
        return colorValue;
    }

    public int getType() {
        return type;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public String getMemberIds() {
        return memberIds;
    }

    /**
     * Counts comma-separated parts: a null memberIds throws inside the try and yields 0, while an
     * empty string yields 1, because split returns one empty element.
     */
    public int getMemberCount() {
        try {
            String[] ids = memberIds.split(",");
            return ids.length;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Blank or null names read as "-"; any other name is cleaned again and stored back, which also
     * covers names set through setGroupName.
     */
    public String  getGroupName() {
        if(groupName == null || groupName.trim().length() <= 0) {
            return "-";
        }

        groupName = getCleanName(groupName);
        return groupName;
    }

    public String getLabel() {
        return  label;
    }

    /**
     * Blank text and "0" read as "-", so a group with a zero count shows a dash.
     */
    public String getCountText() {
        try {
            if (countText.trim().length() <= 0 || "0".equalsIgnoreCase(countText)) {
                return "-";
            }
            return countText;
        } catch (Exception e) {
            return countText;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setMemberIds(String ids) {
        this.memberIds = ids;
    }

    public void setGroupName(String name) {
        this.groupName = name;
    }

    public void setLabel(String machineLabel) {
        this.label = machineLabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
