/*
 * Turns request calls into task parameter objects, each tagged with a code from TaskCodes and
 * carrying its arguments in generic slots, and feeds them to a background worker pool. getInstance
 * builds one shared dispatcher whose initialize creates an unbounded FIFO queue, one
 * ApiTaskDispatcher and a fixed pool of daemon threads, each running a TaskWorker that takes from
 * the queue and hands the task to that ApiTaskDispatcher. Every public request method only fills a
 * parameter and enqueues it, then returns at once, and no result comes back through these methods.
 * Which slot holds which argument varies by method, and the handler must read the slots to match.
 */
package com.milevo.toastcam.task.common;

import com.milevo.toastcam.task.funtions.ApiTaskDispatcher;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.CameraTaskParam;
import com.milevo.toastcam.task.params.FamilyTaskParam;
import com.milevo.toastcam.task.params.NormalTaskParam;
import com.milevo.toastcam.task.params.SetScheduleTaskParam;
import com.milevo.toastcam.task.params.TaskParam;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

/**
 * 작업을 동기화 하여 처리 하기 우한 작업생성기
 */
public class TaskDispatcher implements TaskCodes {

    /**
     * Created lazily by getInstance, and enqueue also reaches the queue through this field rather
     * than through this.
     */
    private static volatile TaskDispatcher instance = null;
    /**
     * The queue is unbounded, so request methods never block on a full queue, and a backlog simply
     * grows in memory.
     */
    private BlockingQueue<TaskParam> queue = null;
    private ExecutorService executor = null;
    private ApiTaskDispatcher handler = null;
    private int threadCount = 1;

    /**
     * The constructor is package-private, so outside the package the dispatcher can only be
     * obtained through getInstance, and building it starts the worker threads at once.
     */
    TaskDispatcher() {
        initialize();
    }

    /**
     * 작업 생성기 전역 객체
     * @return 생성된 작업 생성기
     */
    public static synchronized TaskDispatcher getInstance() {
        // Synchronizing the whole method means two threads calling at the same time cannot each
        // build a dispatcher and start a second worker pool.
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }

    private void initialize() {
        // 작업 스레드 수: 프로세서 수 - 1 (최소 1)
        threadCount = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);

        // 작업을 FIFO로 처리하기위한 Queue;
        queue = new LinkedBlockingQueue<TaskParam>();

        // 작업을 처리할 스레드 목록 및 정렬을 처리하기위한 라우터(Router)
        handler = new ApiTaskDispatcher();

        // 스레드 관리자 생성
        executor = Executors.newFixedThreadPool(threadCount, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread th = Executors.defaultThreadFactory().newThread(r);
                // Daemon threads do not keep the JVM alive, so queued tasks are not waited on when
                // the process exits.
                th.setDaemon(true);
                return th;
            }
        });
        // 스레드 관리자에 스레드 등록 및 작업 시작
        for (int i = 0; i < threadCount; i++) {
            // Each worker loops for the life of its thread, so all threadCount pool threads stay
            // occupied and none is free for other submissions. The indices 0 to threadCount-1 are
            // passed to the handler with each task.
            executor.submit(new TaskWorker(i, queue, handler));
        }
    }

    ///////////////////////////////////////////////////////////////////

    /**
     * 작업 관리자에게 작업 전달
     * @param _param 작업 정보
     */
    private void enqueue(TaskParam _param) {
        // This writes to the shared instance's queue. put on an unbounded LinkedBlockingQueue
        // never waits for space, but it throws if the calling thread's interrupt flag is set. That
        // exception and any other are swallowed, so the task is dropped with no signal and the
        // interrupt flag is cleared.
        try {
            instance.queue.put(_param);
        } catch (Exception e) {
        }
    }


    public void requestFamilyByCamera(String _camId) {
        FamilyTaskParam _fparam = new FamilyTaskParam(TASK_103);
        _fparam.mCameraId = _camId;
        enqueue(_fparam);
    }

    public void requestFamilyAll() {
        FamilyTaskParam _param=new FamilyTaskParam(TASK_106);
        enqueue(_param);
    }

    public void requestFamilyCount() {
        enqueue(new FamilyTaskParam(TASK_105));
    }

    /**
     * Camera requests differ on the slot for the camera id: this one and several later ones use
     * valStr1, while requestCameraStatus, setZone, deleteClip and others use valString.
     */
    public void requestCameraInfo(String camId) {
        NormalTaskParam _param=new NormalTaskParam(TASK_301);
        _param.valStr1 = camId;
        enqueue(_param);
    }

    public void requestCameraSettings(String camId) {
        NormalTaskParam _param=new NormalTaskParam(TASK_305);
        _param.valStr1 = camId;
        enqueue(_param);
    }

    public void requestCameraListRefresh() {
        enqueue(new CameraListTaskParam(TASK_15));
    }

    public void requestNoticeRead(String _noticeId) {
        TaskParam _param = new NormalTaskParam(TASK_151);
        // valString is assigned through the TaskParam type, so that slot is declared on the base
        // type and every parameter type carries it.
        _param.valString = _noticeId;
        enqueue(_param);
    }

    public void requestCameraNotice(String _id) {
        TaskParam _param = new NormalTaskParam(TASK_76);
        _param.valString = _id;
        enqueue(_param);
    }

    public void requestCameraListAll() {
        enqueue(new CameraListTaskParam(TASK_17));
    }

    /**
     * The last-time cursor travels as text, so 12345L becomes "12345" in valStr2, and _asc goes in
     * onoff. requestCameraList125 uses the same layout under TASK_125.
     */
    public void requestClipList(String _camId, String _date, int _perCnt, long _lastTime, boolean _asc) {
        NormalTaskParam _rparam = new NormalTaskParam(TASK_126);
        _rparam.valString = _camId;
        _rparam.valStr1 = _date;
        _rparam.valInt1 = _perCnt;
        _rparam.valStr2 = String.valueOf(_lastTime);
        _rparam.onoff = _asc;
        enqueue(_rparam);
    }

    public void requestCameraDetail(String _id) {
        TaskParam _param = new NormalTaskParam(TASK_78);
        _param.valString = _id;
        enqueue(_param);
    }

    /**
     * TASK_122 and TASK_122_ALT hold the same value, so this request carries code 122 whichever
     * name is used.
     */
    public void requestFamilyList() {
        FamilyTaskParam _param=new FamilyTaskParam(TASK_122);
        enqueue(_param);
    }

    public void requestNormal66() {
        TaskParam _param = new NormalTaskParam(TASK_66);
        enqueue(_param);
    }

    public void requestNormal13() {
        TaskParam _param = new NormalTaskParam(TASK_13);
        enqueue(_param);
    }

    public void requestCameraStatus(String _cid) {
        TaskParam _param = new NormalTaskParam(TASK_93);
        _param.valString = _cid;
        enqueue(_param);
    }

    /**
     * This carries the same two values as requestCameraAccountAlt, with the camera id in valStr1
     * and the account in valString, but under TASK_308 instead of TASK_231.
     */
    public void setCameraAccount(String camId, String _account) {
        NormalTaskParam _param = new NormalTaskParam(TASK_308);
        _param.valStr1 = camId;
        _param.valString = _account;
        enqueue(_param);
    }

    public void requestCameraAccountAlt(String _camId, String _accountId) {
        NormalTaskParam _param=new NormalTaskParam(TASK_231);
        _param.valString = _accountId;
        _param.valStr1 = _camId;
        enqueue(_param);
    }

    public void requestPaycoLink(String paycoId) {
        NormalTaskParam _param = new NormalTaskParam(TASK_306);
        _param.valStr1 = paycoId;
        enqueue(_param);
    }

    public void requestCameraSync(String camId) {
        NormalTaskParam _param = new NormalTaskParam(TASK_314);
        _param.valStr1 = camId;
        enqueue(_param);
    }

    public void requestCameraCheck(String _deviceId, int _validCheckCnt) {
        NormalTaskParam _param = new NormalTaskParam(TASK_59);
        _param.valStr1 = _deviceId;
        _param.valInt1 = _validCheckCnt;
        enqueue(_param);
    }

    /**
     * Both sort requests put the camera id in CameraListTaskParam.camId and differ only in code:
     * TASK_18 here and TASK_19 in requestCameraSortAlt.
     */
    public void requestCameraSort(String sortingCamId) {
        CameraListTaskParam _param=new CameraListTaskParam(TASK_18);
        _param.camId = sortingCamId;
        enqueue(_param);
    }

    public void requestCameraSortAlt(String sortingCamId) {
        CameraListTaskParam _param=new CameraListTaskParam(TASK_19);
        _param.camId = sortingCamId;
        enqueue(_param);
    }

    public void setZone(String _camId, int _zoneIndex, boolean _type, String _name, String _area) {
        NormalTaskParam _param=new NormalTaskParam(TASK_92);
        _param.valString = _camId;
        _param.valStr1 = _name;
        _param.valStr2 = _area;
        _param.valInt1 = _zoneIndex;
        _param.onoff = _type;
        enqueue(_param);
    }

    public void setZoneAreas(String _camId, int _zoneIndex, boolean _type, String _name, String[] _vals) {
        // 영역 값들을 쉼표로 연결
        StringBuilder _area = new StringBuilder();
        // Joins the values with no trailing comma: {"1","2","3"} gives "1,2,3", an empty array
        // gives "", and a null element appears as "null". A null array throws before anything is
        // queued.
        for (int idx = 0; idx < _vals.length; idx++) {
            _area.append((idx == 0 ? "" : ",") + _vals[idx]);
        }
        setZone(_camId, _zoneIndex, _type, _name, _area.toString());
    }


    /**
     * The third setUserInfo slot is passed "" and the nickname goes in valString, unlike
     * deleteFamilyUser, which fills all three slots.
     */
    public void addFamilyMember(String _camId, String _id, String _nick) {
        FamilyTaskParam _param=new FamilyTaskParam(TASK_101);

        _param.setUserInfo(_camId,_id,"");
        _param.valString = _nick;
        enqueue(_param);
    }

    public void setCameraStatus(String _camId, boolean _status) {
        // Unlike most on/off setters here, this one puts the flag in bool1, not onoff.
        NormalTaskParam _param=new NormalTaskParam(TASK_766);
        _param.valStr1 = _camId;
        _param.bool1 = _status;
        enqueue(_param);
    }

    /**
     * setCameraPassword, setCameraPasswordAlt and setCameraPasswordMode share one layout: camera
     * id in valStr1, password in valStr2 and the count in valInt1, with the Mode variant adding
     * onoff.
     */
    public void setCameraPassword(String _camId, String _pass, int _validCheckCnt) {
        NormalTaskParam _param = new NormalTaskParam(TASK_57);
        _param.valStr1 = _camId;
        _param.valStr2 = _pass;
        _param.valInt1 = _validCheckCnt;
        enqueue(_param);
    }

    public void setClipShare(String _camId, String _id, String _receiver, boolean _clipMode) {
        NormalTaskParam _param = new NormalTaskParam(TASK_75);
        _param.valString = _camId;
        _param.valStr1 = _id;
        _param.valStr2 = _receiver;
        _param.onoff = _clipMode;
        enqueue(_param);
    }

    public void setCameraPasswordMode(String _camId, String _pass, boolean _mode, int _validCheckCnt) {
        NormalTaskParam _param=new NormalTaskParam(TASK_56);
        _param.valStr1 = _camId;
        _param.valStr2 = _pass;
        _param.onoff = _mode;
        _param.valInt1 = _validCheckCnt;
        enqueue(_param);
    }

    public void setCameraPasswordAlt(String _camId, String _newPwd, int _validCheckCnt) {
        NormalTaskParam _param = new NormalTaskParam(TASK_58);
        _param.valStr1 = _camId;
        _param.valStr2 = _newPwd;
        _param.valInt1 = _validCheckCnt;
        enqueue(_param);
    }

    /**
     * Carries only the flag in onoff, with no camera id.
     */
    public void setPowerMode(boolean _onoff) {
        NormalTaskParam _param=new NormalTaskParam(TASK_230);
        _param.onoff = _onoff;
        enqueue(_param);
    }

    public void setCoupon(String _camId, String _code) {
        NormalTaskParam _param = new NormalTaskParam(TASK_765);
        _param.valStr1 = _camId;
        _param.valStr2 = _code;
        enqueue(_param);
    }

    /**
     * The distance is stored as text in valString, so 15 becomes "15". setCameraPositionAlt builds
     * the same layout under TASK_303.
     */
    public void setCameraPosition(String camId, String position, int _distance) {
        NormalTaskParam _param = new NormalTaskParam(TASK_302);
        _param.valStr1 = camId;
        _param.valStr2 = position;
        _param.valString = String.valueOf(_distance);
        enqueue(_param);
    }

    public void setZoneIndex(String _camId, int _zindex) {
        NormalTaskParam _param = new NormalTaskParam(TASK_94);
        _param.valString = _camId;
        _param.valInt1 = _zindex;
        enqueue(_param);
    }

    /**
     * setScheduleWeekly and setScheduleLegacy fill the same five fields and differ only in code.
     * Only setScheduleAlways also sets isalways and notiType.
     */
    public void setScheduleWeekly(String _camId, boolean _onoff, String _stime, String _etime, String _repDay) {
        SetScheduleTaskParam _param=new SetScheduleTaskParam(TASK_182);
        _param.camId = _camId;
        _param.onoff = _onoff;
        _param.stime = _stime;
        _param.etime = _etime;
        _param.repDay = _repDay;
        enqueue(_param);
    }

    public void deleteClip(String _camId, String _clipId) {
        NormalTaskParam _param = new NormalTaskParam(TASK_41);
        _param.valString = _camId;
        _param.valStr1 = _clipId;
        enqueue(_param);
    }

    /**
     * This is the only request here that uses valStr3, which holds the name.
     */
    public void setCameraSerial(String _camId, String _serial, String _name) {
        NormalTaskParam _param = new NormalTaskParam(TASK_768);
        _param.valStr1 = _camId;
        _param.valStr2 = _serial;
        _param.valStr3 = _name;
        enqueue(_param);
    }

    /**
     * The string is passed through as given, with no splitting, in valStr1, the same slot
     * deleteClipById uses under TASK_99.
     */
    public void deleteClips(String clipIds) {
        NormalTaskParam _param = new NormalTaskParam(TASK_98);
        _param.valStr1 = clipIds;
        enqueue(_param);
    }

    public void setScheduleAlways(String _camId, boolean _onoff, boolean _isAlways, String _stime, String _etime, String _repDay, String _alertNy) {
        SetScheduleTaskParam _param=new SetScheduleTaskParam(TASK_622);
        _param.camId = _camId;
        _param.onoff = _onoff;
        _param.isalways = _isAlways;
        _param.stime = _stime;
        _param.etime = _etime;
        _param.repDay = _repDay;
        _param.notiType = _alertNy;
        enqueue(_param);
    }

    /**
     * Fills all three user slots, whereas removeFamilyUser passes "" for the middle slot and its
     * user id as the third.
     */
    public void deleteFamilyUser(String _camId, String _payId, String _userId) {
        FamilyTaskParam _param=new FamilyTaskParam(TASK_107);

        _param.setUserInfo(_camId,_payId,_userId);

        enqueue(_param);
    }

    public void setScheduleLegacy(String _camId, boolean _onoff, String _stime, String _etime, String _repDay) {
        SetScheduleTaskParam _param=new SetScheduleTaskParam(TASK_61);
        _param.camId = _camId;
        _param.onoff = _onoff;
        _param.stime = _stime;
        _param.etime = _etime;
        _param.repDay = _repDay;
        enqueue(_param);
    }

    public void removeFamilyUser(String _camId, String _id) {
        FamilyTaskParam _param=new FamilyTaskParam(TASK_108);

        _param.setUserInfo(_camId,"",_id);
        enqueue(_param);
    }

    public void setShareClip(String _id, boolean _clipMode) {
        NormalTaskParam _param=new NormalTaskParam(TASK_74);
        _param.valString = _id;
        _param.onoff = _clipMode;
        enqueue(_param);
    }

    public void setCameraSerialNo(String _camId, String _newSN) {
        NormalTaskParam _param = new NormalTaskParam(TASK_780);
        _param.valStr1 = _camId;
        _param.valStr2 = _newSN;
        enqueue(_param);
    }

    /**
     * 카메라 모드 설정
     */
    public void setCameraMode(String _camId, String _newValue) {
        NormalTaskParam _param = new NormalTaskParam(TASK_80);
        _param.valString = _camId;
        _param.valStr1 = _newValue;
        enqueue(_param);
    }

    public void requestUserInfo(String _id) {
        TaskParam _param = new NormalTaskParam(TASK_79);
        _param.valString = _id;
        enqueue(_param);
    }

    public void deleteClipById(String _clipId) {
        NormalTaskParam _param = new NormalTaskParam(TASK_99);
        _param.valStr1 = _clipId;
        enqueue(_param);
    }

    public void setCameraUser(String _camId, String _id, String _name) {
        NormalTaskParam _param = new NormalTaskParam(TASK_77);
        _param.valString = _camId;
        _param.valStr1 = _id;
        _param.valStr2 = _name;
        enqueue(_param);
    }

    public void setClipName(String _clipId, String _name) {
        NormalTaskParam _param = new NormalTaskParam(TASK_97);
        _param.valStr1 = _clipId;
        _param.valStr2 = _name;
        enqueue(_param);
    }

    /**
     * requestNormal13, requestNormal52, requestNormal53, requestNormal66 and requestNormal521 send
     * a bare code with no arguments in any slot.
     */
    public void requestNormal52() {
        TaskParam _param = new NormalTaskParam(TASK_52);
        enqueue(_param);
    }

    public void setCameraPositionAlt(String camId, String position, int _distance) {
        NormalTaskParam _param = new NormalTaskParam(TASK_303);
        _param.valStr1 = camId;
        _param.valStr2 = position;
        _param.valString = String.valueOf(_distance);
        enqueue(_param);
    }

    public void requestNormal521() {
        TaskParam _param = new NormalTaskParam(TASK_521);
        enqueue(_param);
    }

    public void requestNormal53() {
        TaskParam _param = new NormalTaskParam(TASK_53);
        enqueue(_param);
    }

    public void requestCamera304(String camId) {
        NormalTaskParam _param = new NormalTaskParam(TASK_304);
        _param.valStr1 = camId;
        enqueue(_param);
    }

    public void requestCamera767(String _camId) {
        NormalTaskParam _param = new NormalTaskParam(TASK_767);
        _param.valStr1 = _camId;
        enqueue(_param);
    }

    public void requestCamera235(String _id) {
        TaskParam _param = new NormalTaskParam(TASK_235);
        _param.valString = _id;
        enqueue(_param);
    }

    public void requestCameraTask60(String _cid) {
        // CameraTaskParam receives its id through setId rather than a public field, and
        // requestCameraTask21 does the same under TASK_21.
        CameraTaskParam _param = new CameraTaskParam(TASK_60);

        _param.setId(_cid);

        enqueue(_param);
    }

    public void requestCameraTask21(String _id) {
        CameraTaskParam _param = new CameraTaskParam(TASK_21);
        _param.setId(_id);
        enqueue(_param);
    }

    public void requestTypeLabel(int _type) {
        TaskParam _param = new NormalTaskParam(TASK_28);
        // Only types 0 to 3 set a label. Any other value leaves valString as NormalTaskParam
        // initialized it and still queues the task.
        switch (_type) {
            case 0:
                _param.valString = "date";
                break;
            case 1:
                _param.valString = "cameraId";
                break;
            case 2:
                _param.valString = "shared";
                break;
            case 3:
                _param.valString = "b2b";
                break;
        }

        enqueue(_param);
    }

    public void requestCamera100(String _cameraId) {
        NormalTaskParam _rparam = new NormalTaskParam(TASK_100);
        _rparam.valStr1 = _cameraId;
        enqueue(_rparam);
    }

    /**
     * This is the same bare CameraListTaskParam as requestCameraListRefresh and
     * requestCameraListAll, differing only in code, TASK_16.
     */
    public void requestCameraListAll16() {
        CameraListTaskParam _param = new CameraListTaskParam(TASK_16);
        enqueue(_param);
    }

    public void requestCameraList125(String _camId, String _date, int _perCnt, long _lastTime, boolean _asc) {
        NormalTaskParam _rparam = new NormalTaskParam(TASK_125);
        _rparam.valString = _camId;
        _rparam.valStr1 = _date;
        _rparam.valInt1 = _perCnt;
        _rparam.valStr2 = String.valueOf(_lastTime);
        _rparam.onoff = _asc;
        enqueue(_rparam);
    }

    /**
     * Like requestFamilyAll, requestFamilyCount and requestFamilyList, this sends a
     * FamilyTaskParam with nothing set besides its code.
     */
    public void requestFamily102() {
        FamilyTaskParam _param=new FamilyTaskParam(TASK_102);

        enqueue(_param);
    }
}
