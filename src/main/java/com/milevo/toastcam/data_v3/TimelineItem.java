/*
 * Entry of the timeline list: the time-only constructor makes a date header, the other makes an
 * event whose html is the bold name followed by the message, e.g. name A and msg " left" give
 * <b>A</b> left.
 */
package com.milevo.toastcam.data_v3;

public class TimelineItem {
    public boolean isHeader = false;
    public long time;
    public String name;
    public String msg;
    public int zone = 0;
    public String html;

    public TimelineItem(long start, String _name, String _msg, int _zone) {
        this.time = start;
        this.name = _name;
        this.msg = _msg;
        this.zone = _zone;

        this.html = "<b>" + this.name + "</b>" + this.msg;
    }

    public TimelineItem(long _time) {
        this.isHeader = true;
        this.time = _time;
    }

}
