package com.milevo.toastcam.activity_v3;

import com.milevo.toastcam.task.common.TaskDispatcher;

/**
 * Family and access requests of the family screens, sent through the task queue. Each result
 * arrives on EventBus under the task code named beside the call.
 */
class FamilyController {

    private static TaskDispatcher dispatcher() {
        return TaskDispatcher.getInstance();
    }

    /** 101: adds a family member to the camera. */
    static void addFriend(String camId, String id, String name) {
        dispatcher().addFamilyMember(camId, id, name);
    }

    /** 75: shares the camera with a user, with or without clip sharing. */
    static void addGroupFriend(String camId, String id, String name, boolean share) {
        dispatcher().setClipShare(camId, id, name, share);
    }

    /** 122: a new member changes the access targets, so they are fetched again. */
    static void onAddFriendResponse() {
        dispatcher().requestFamilyList();
    }

    /** 15 and 17: own and shared camera lists, both fetched anew (the only caller passes true). */
    static void requestCameraLists(boolean refresh) {
        dispatcher().requestCameraListRefresh();
        dispatcher().requestCameraListAll();
    }

    /** 102: cameras with their family users. */
    static void requestCameraAccessList() {
        dispatcher().requestFamily102();
    }

    /** 105: cameras shared per PAYCO user. */
    static void requestSharedAccessList() {
        dispatcher().requestFamilyCount();
    }

    /** 102: cameras with their family users. */
    static void requestFamilyUserList() {
        dispatcher().requestFamily102();
    }

    /** 105: cameras shared per PAYCO user. */
    static void requestFamilyUserInfo() {
        dispatcher().requestFamilyCount();
    }

    /** 107: removes a PAYCO user from the camera's family. */
    static void removeFamilyUser(String camId, String payId, String userId) {
        dispatcher().deleteFamilyUser(camId, payId, userId);
    }

    /** 108: removes a user the camera is shared with. */
    static void removeSharedUser(String camId, String userId) {
        dispatcher().removeFamilyUser(camId, userId);
    }

    /** 314 */
    static void stopBleAccess(String camId) {
        dispatcher().requestCameraSync(camId);
    }

    /** 308 */
    static void removeAllAccessedDevices(String camId, String paycoId) {
        dispatcher().setCameraAccount(camId, paycoId);
    }

    /** 306 */
    static void blockUser(String paycoId) {
        dispatcher().requestPaycoLink(paycoId);
    }

    /** 231 */
    static void setAccessOnlyMe(String camId, String paycoId) {
        dispatcher().requestCameraAccountAlt(camId, paycoId);
    }

    /** 122: access targets, fetched again after the location agreement changed. */
    static void refreshBeaconShare() {
        dispatcher().requestFamilyList();
    }

    /** 235 */
    static void requestFirmwareVersion(String camId) {
        dispatcher().requestCamera235(camId);
    }

    /** 305 */
    static void requestGeofenceStatus(String camId) {
        dispatcher().requestCameraSettings(camId);
    }

    /** 304 */
    static void requestBleStatus(String camId) {
        dispatcher().requestCamera304(camId);
    }

    /** 80: the reply to a come-home / going-out question. */
    static void sendAccessReply(String camId, String value) {
        dispatcher().setCameraMode(camId, value);
    }

    /** 103: the camera's family access list. */
    void loadFamily(String camId) {
        dispatcher().requestFamilyByCamera(camId);
    }

    /** 301: the camera's position and distance. */
    void updateFamily(String camId) {
        dispatcher().requestCameraInfo(camId);
    }

    /** 21: the camera's power schedule. */
    static void getCameraSchedule(String camId) {
        dispatcher().requestCameraTask21(camId);
    }

    /** 60: the notification schedules. */
    static void getNotifySchedule(String camId) {
        dispatcher().requestCameraTask60(camId);
    }

    /** 61 */
    static void setCameraSchedule(String camId, boolean on, String startTime, String stopTime, String repeatDays) {
        dispatcher().setScheduleLegacy(camId, on, startTime, stopTime, repeatDays);
    }

    /** 622 */
    static void setNotifySchedule(String camId, boolean on, boolean always, String startTime, String stopTime,
                                  String repeatDays, String alertNy) {
        dispatcher().setScheduleAlways(camId, on, always, startTime, stopTime, repeatDays, alertNy);
    }

    /** 182 */
    static void setPrimeNotifySchedule(String camId, boolean on, String startTime, String stopTime, String repeatDays) {
        dispatcher().setScheduleWeekly(camId, on, startTime, stopTime, repeatDays);
    }
}
