/*
 * Holds one share invitation: its uid, receiver, camera, name, rejection flag and two timestamps,
 * all set once in the constructor. Two package-private UI flags, visible (shown by default) and
 * checked (unchecked by default), are the only fields with setters, so they are the only state
 * that changes after construction.
 */
package com.milevo.toastcam.data_v2;

public class ShareInvite {
    private String uid;
    private long lastViewDate;
    private String receiverId;
    private long regDate;
    private boolean rejected;
    private String cameraId;
    private String name;
    boolean visible = true;
    boolean checked = false;

    public ShareInvite(String uid, long lastViewDate, String receiverId, long regDate, boolean rejected, String cameraId, String _name) {
        this.uid = uid;
        this.lastViewDate = lastViewDate;
        this.receiverId = receiverId;
        this.regDate = regDate;
        this.rejected = rejected;
        this.cameraId = cameraId;
        this.name = _name;
    }

    public String getCameraId() {
        return this.cameraId;
    }

    public boolean isRejected() {
        return this.rejected;
    }

    public long getLastViewDate() {
        return this.lastViewDate;
    }

    public String getName() {
        return this.name;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public long getRegDate() {
        return this.regDate;
    }

    public String getUid() {
        return this.uid;
    }

    public void setVisible(boolean _option) {
        this.visible = _option;
    }

    public void setChecked(boolean _option) {
        this.checked = _option;
    }

}
