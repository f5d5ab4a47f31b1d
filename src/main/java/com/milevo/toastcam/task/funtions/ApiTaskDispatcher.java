/*
 * Sends one server request per task and reports its outcome as an event. `dispatch` reads a
 * numeric function code from a `TaskParam`, casts the param to the subclass that code expects, and
 * calls one `ApiService` method with a success lambda and a failure lambda. On success, a new
 * param with the same code carries the returned string, and sometimes fields copied from the
 * request, onto the default `EventBus`. On failure, most callbacks post an `ApiErrParam` with that
 * code, the HTTP status and the error body. Three list codes parse a JSON array into `ContentData`
 * items through the same parsing rules before posting, so callers learn results only by
 * subscribing and matching the function code.
 */
package com.milevo.toastcam.task.funtions;

import android.util.Log;

import com.milevo.toastcam.common.ApiService;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.common.TaskCodes;
import com.milevo.toastcam.task.params.ApiErrParam;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.CameraTaskParam;
import com.milevo.toastcam.task.params.FamilyTaskParam;
import com.milevo.toastcam.task.params.NormalTaskParam;
import com.milevo.toastcam.task.params.SetScheduleTaskParam;
import com.milevo.toastcam.task.params.TaskParam;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The requests are asynchronous: `dispatch` returns as soon as the `ApiService` call is started,
 * and results arrive later through the lambdas. No locking guards the instance fields, so
 * `taskIndex` holds whatever the most recent `dispatch` stored.
 */
public class ApiTaskDispatcher implements TaskCodes{

    public int state = 0;
    /**
     * Starts at -1. `dispatch` overwrites it on every call, and `execute` feeds it back in. Two
     * `execute` calls in a row therefore reuse the index from the last `dispatch`, or -1 if
     * `dispatch` was never called.
     */
    public int taskIndex = -1;
    long timeoutMillis=20;

    public TaskParam currentParam = null;
    public String resultJson="";
    String pendingJson="";


    /**
     * Convenience entry for callers with no index of their own. It forwards the stored `taskIndex`
     * unchanged, so the index stays as it was.
     */
    public void execute(TaskParam _param) {
        dispatch(_param, taskIndex);
    }

    // Routes the task to the API call that matches its function type.
    public void dispatch(TaskParam _param, int _taskIndex) {

        // The index is stored before the null check, so even a call with a null param replaces the
        // previous index.
        this.taskIndex = _taskIndex;

        // A null param starts no request and posts no event of any kind, so a subscriber waiting
        // for a reply would wait forever.
        if (_param == null) {
            return;
        }

        // Each case casts to the subclass its handler needs. If the runtime class does not match,
        // a `ClassCastException` is thrown here, on the caller's thread, before any request
        // starts. For example, code 15 with a `NormalTaskParam` throws at once, and no
        // `ApiErrParam` is posted. When adding a code, add both a case here and a request, deliver
        // and failure trio below.
        switch (_param.getFuntinType()) {
            case 13:
                request13((NormalTaskParam) _param);
                break;
            case 15:
                request15((CameraListTaskParam) _param);
                break;
            case 16:
                request16((CameraListTaskParam) _param);
                break;
            case 17:
                request17((CameraListTaskParam) _param);
                break;
            case 18:
                request18((CameraListTaskParam) _param);
                break;
            case 19:
                request19((CameraListTaskParam) _param);
                break;
            case 21:
                request21((CameraTaskParam) _param);
                break;
            case 28:
                request28((NormalTaskParam) _param);
                break;
            case 41:
                request41((NormalTaskParam) _param);
                break;
            case 52:
                request52((NormalTaskParam) _param);
                break;
            case 53:
                request53((NormalTaskParam) _param);
                break;
            case 55:
                request55((NormalTaskParam) _param);
                break;
            case 56:
                request56((NormalTaskParam) _param);
                break;
            case 57:
                request57((NormalTaskParam) _param);
                break;
            case 58:
                request58((NormalTaskParam) _param);
                break;
            case 59:
                request59((NormalTaskParam) _param);
                break;
            case 60:
                request60((CameraTaskParam) _param);
                break;
            case 61:
                request61((SetScheduleTaskParam) _param);
                break;
            case 66:
                request66((NormalTaskParam) _param);
                break;
            case 74:
                request74((NormalTaskParam) _param);
                break;
            case 75:
                request75((NormalTaskParam) _param);
                break;
            case 76:
                request76((NormalTaskParam) _param);
                break;
            case 77:
                request77((NormalTaskParam) _param);
                break;
            case 78:
                request78((NormalTaskParam) _param);
                break;
            case 79:
                request79((NormalTaskParam) _param);
                break;
            case 80:
                request80((NormalTaskParam) _param);
                break;
            case 92:
                request92((NormalTaskParam) _param);
                break;
            case 93:
                request93((NormalTaskParam) _param);
                break;
            case 94:
                request94((NormalTaskParam) _param);
                break;
            case 97:
                request97((NormalTaskParam) _param);
                break;
            case 98:
                request98((NormalTaskParam) _param);
                break;
            case 99:
                request99((NormalTaskParam) _param);
                break;
            case 100:
                request100((NormalTaskParam) _param);
                break;
            case 101:
                request101((FamilyTaskParam) _param);
                break;
            case 102:
                request102((FamilyTaskParam) _param);
                break;
            case 103:
                request103((FamilyTaskParam) _param);
                break;
            case 105:
                request105((FamilyTaskParam) _param);
                break;
            case 106:
                request106((FamilyTaskParam) _param);
                break;
            case 107:
                request107((FamilyTaskParam) _param);
                break;
            case 108:
                request108((FamilyTaskParam) _param);
                break;
            case 122:
                request122((FamilyTaskParam) _param);
                break;
            case 125:
                request125((NormalTaskParam) _param);
                break;
            case 126:
                request126((NormalTaskParam) _param);
                break;
            case 151:
                request151((NormalTaskParam) _param);
                break;
            case 182:
                request182((SetScheduleTaskParam) _param);
                break;
            case 230:
                request230((NormalTaskParam) _param);
                break;
            case 231:
                request231((NormalTaskParam) _param);
                break;
            case 235:
                request235((NormalTaskParam) _param);
                break;
            case 301:
                request301((NormalTaskParam) _param);
                break;
            case 302:
                request302((NormalTaskParam) _param);
                break;
            case 303:
                request303((NormalTaskParam) _param);
                break;
            case 304:
                request304((NormalTaskParam) _param);
                break;
            case 305:
                request305((NormalTaskParam) _param);
                break;
            case 306:
                request306((NormalTaskParam) _param);
                break;
            case 308:
                request308((NormalTaskParam) _param);
                break;
            case 314:
                request314((NormalTaskParam) _param);
                break;
            case 521:
                request521((NormalTaskParam) _param);
                break;
            case 622:
                request622((SetScheduleTaskParam) _param);
                break;
            case 765:
                request765((NormalTaskParam) _param);
                break;
            case 766:
                request766((NormalTaskParam) _param);
                break;
            case 767:
                request767((NormalTaskParam) _param);
                break;
            case 768:
                request768((NormalTaskParam) _param);
                break;
            case 780:
                request780((NormalTaskParam) _param);
                break;
            // Unknown codes fall through silently: no request is made and no event is posted.
            default:
                break;
        }


    }

    /**
     * The param is ignored: this request sends no arguments, and the reply carries only the server
     * string.
     */
    private void request66(NormalTaskParam _param){
        // Every request method follows this shape. The first lambda receives the response body as
        // a `String`. The second receives the Retrofit `Call`, a `Throwable` and the `Response`.
        // The method returns right after handing both lambdas to `ApiService`.
        ApiService.getInstance().getTimeZoneList2(s -> deliver66(s), (call, e, response) -> onFailure66(call, e, response));
    }

    /**
     * Builds a fresh reply param instead of reusing the request object, so later changes to the
     * request cannot alter what subscribers see. A null body becomes an empty string, so
     * `jsonString` on the reply is never null.
     */
    private void deliver66(String s){
        try {
            TaskParam param = new NormalTaskParam(66);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            // Any exception while building or posting the reply is turned into an `ApiErrParam`.
            // Here `wCode` is the exception's `hashCode()`, not an HTTP status, and `vCode` is not
            // filled. Subscribers should read `wCode` and `vCode` as coming from different paths.
            postError(e.hashCode(), e.toString(), 66);
        }
    }
    /**
     * The `Throwable` is not forwarded; only the `Call` and `Response` reach `postHttpError`. If
     * `response` is null, for example on a transport error, `postHttpError` falls back to posting
     * an `ApiErrParam` that carries only the code.
     */
    private void onFailure66(Call call, Throwable e, Response response){
        postHttpError(call, response, 66);
    }

    private void request55(NormalTaskParam _param){
        // Sends `valString` and then `valStr1`, in that order. The reply echoes nothing from the
        // request.
        ApiService.getInstance().setServiceType(_param.valString, _param.valStr1, s -> deliver55(s), (call, e, response) -> onFailure55(call, e, response));
    }
    private void deliver55(String s){
        try {
            TaskParam param = new NormalTaskParam(55);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 55);
        }
    }
    private void onFailure55(Call call, Throwable e, Response response){
        postHttpError(call, response, 55);
    }

    private void request56(NormalTaskParam _param){

        // Sends `valStr1`, `onoff` and `valStr2`. The request object is captured by the success
        // lambda so that `deliver56` can copy request fields into the reply.
        ApiService.getInstance().setCvrOnOff(_param.valStr1, _param.onoff, _param.valStr2, s -> deliver56(_param, s), (call, e, response) -> onFailure56(call, e, response));

    }
    /**
     * Copies `valInt1` and `onoff` from the request into the reply, so a subscriber can tell which
     * item and which requested state the reply belongs to without parsing `jsonString`. `valInt1`
     * is never sent to the server; it only rides along from request to reply.
     */
    private void deliver56(NormalTaskParam param, String s){
        try {
            NormalTaskParam type1 = new NormalTaskParam(56);
            type1.jsonString = (s != null ? s : "");
            type1.valInt1 = param.valInt1;
            type1.onoff = param.onoff;
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 56);
        }
    }
    private void onFailure56(Call call, Throwable e, Response response){
        postHttpError(call, response, 56);
    }

    private void request57(NormalTaskParam _param){
        // Sends `valStr1` and `valStr2`. The request is captured so that `deliver57` can echo part
        // of it.
        ApiService.getInstance().setCvrPassword(_param.valStr1, _param.valStr2, s -> deliver57(_param, s), (call, e, response) -> onFailure57(call, e, response));
    }
    private void deliver57(NormalTaskParam param, String s){
        try {
            NormalTaskParam type1 = new NormalTaskParam(57);
            type1.jsonString = (s != null ? s : "");
            // The echoed value changes field. The request's `valStr2` lands in the reply's
            // `valString`. For example, a request with `valStr2` "x" produces a reply whose
            // `valString` is "x" and whose `valStr2` is unset.
            type1.valString = param.valStr2;
            type1.valInt1 = param.valInt1;
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 57);
        }
    }
    private void onFailure57(Call call, Throwable e, Response response){
        postHttpError(call, response, 57);
    }

    private void request58(NormalTaskParam _param){
        // Same argument layout as code 57: `valStr1`, then `valStr2`, with the request captured
        // for echoing.
        ApiService.getInstance().confirmCvrPassword(_param.valStr1, _param.valStr2, s -> deliver58(_param, s), (call, e, response) -> onFailure58(call, e, response));

    }
    private void deliver58(NormalTaskParam param, String s){
        try {
            NormalTaskParam type1 = new NormalTaskParam(58);
            type1.jsonString = (s != null ? s : "");
            // As in `deliver57`, the request's `valStr2` moves into the reply's `valString`, and
            // `valInt1` is carried unchanged.
            type1.valString = param.valStr2;
            type1.valInt1 = param.valInt1;
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 58);
        }
    }
    private void onFailure58(Call call, Throwable e, Response response){
        postHttpError(call, response, 58);

    }

    private void request59(NormalTaskParam _param){
        // Only `valStr1` is sent. The request is captured solely so that `valInt1` can be echoed
        // back.
        ApiService.getInstance().invalidateCvrPassword(_param.valStr1, s -> deliver59(_param, s), (call, e, response) -> onFailure59(call, e, response));

    }
    private void deliver59(NormalTaskParam param, String s){
        try {
            NormalTaskParam type1 = new NormalTaskParam(59);
            type1.jsonString = (s != null ? s : "");
            // `valInt1` is the only request field echoed. It is never sent to the server.
            type1.valInt1 = param.valInt1;

            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 59);
        }
    }
    private void onFailure59(Call call, Throwable e, Response response){
        postHttpError(call, response, 59);

    }

    /**
     * Reads the camera id from `CameraTaskParam.mId`, so this code requires that subclass at
     * dispatch time.
     */
    private void request60(CameraTaskParam _param){
        ApiService.getInstance().getAllNotify2(_param.mId, s -> deliver60(s), (call, e, response) -> onFailure60(call, e, response));
    }
    private void deliver60(String s){

        try {
            // The reply is a `CameraTaskParam`, not a `NormalTaskParam`, so subscribers that
            // filter by event class must listen for `CameraTaskParam` to receive it.
            TaskParam type1 = new CameraTaskParam(60);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 60);
        }

    }
    private void onFailure60(Call call, Throwable e, Response response){
        postHttpError(call, response, 60);

    }

    private void request61(SetScheduleTaskParam _param){
        // Passes the schedule fields in the order `camId`, `onoff`, `stime`, `etime`, `repDay`.
        // Any change to the `ApiService` signature must keep this order.
        ApiService.getInstance().setPowerAutoOnOff(_param.camId, _param.onoff, _param.stime, _param.etime, _param.repDay, s -> deliver61(s), (call, e, response) -> onFailure61(call, e, response));
    }
    private void deliver61(String s){
        try {
            // Although the request was a `SetScheduleTaskParam`, the reply is a `NormalTaskParam`
            // carrying only the server string.
            TaskParam param = new NormalTaskParam(61);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 61);
        }
    }
    private void onFailure61(Call call, Throwable e, Response response){
        postHttpError(call, response, 61);
    }

    private void request74(NormalTaskParam _param){
        // Sends `valString` and `onoff`. Nothing is echoed back.
        ApiService.getInstance().setSharedOptions(_param.valString, _param.onoff, s -> deliver74(s), (call, e, response) -> onFailure74(call, e, response));
    }
    private void deliver74(String s){
        try {
            TaskParam param = new NormalTaskParam(74);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 74);
        }
    }
    private void onFailure74(Call call, Throwable e, Response response){
        postHttpError(call, response, 74);
    }

    private void request75(NormalTaskParam _param){
        // Sends four values in the order `valString`, `valStr1`, `valStr2`, `onoff`. The request
        // is captured so the first two can be echoed.
        ApiService.getInstance().applySharedCamera(_param.valString, _param.valStr1, _param.valStr2, _param.onoff, s -> deliver75(_param, s), (call, e, response) -> onFailure75(call, e, response));
    }
    private void deliver75(NormalTaskParam param, String s){
        try {
            NormalTaskParam type = new NormalTaskParam(75);
            // The echo shifts fields along by one. For example, a request with `valString` "A" and
            // `valStr1` "B" produces a reply with `valStr1` "A" and `valStr2` "B".
            type.valStr1 = param.valString;
            type.valStr2 = param.valStr1;
            type.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 75);
        }
    }
    private void onFailure75(Call call, Throwable e, Response response){
        postHttpError(call, response, 75);
    }

    private void request76(NormalTaskParam _param){
        // Sends only `valString`. The reply carries only the server string.
        ApiService.getInstance().getCameraConfig2(_param.valString, s -> deliver76(s), (call, e, response) -> onFailure76(call, e, response));
    }
    private void deliver76(String s){
        try {
            TaskParam param = new NormalTaskParam(76);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 76);
        }
    }
    private void onFailure76(Call call, Throwable e, Response response){
        postHttpError(call, response, 76);
    }

    private void request77(NormalTaskParam _param){
        // Sends `valString` and `valStr1`. The request is captured for the echo in `deliver77`.
        ApiService.getInstance().deleteSharedCamera(_param.valString, _param.valStr1, s -> deliver77(_param, s), (call, e, response) -> onFailure77(call, e, response));
    }
    private void deliver77(NormalTaskParam param, String s){
        try {
            NormalTaskParam type = new NormalTaskParam(77);
            // The reply's `valStr1` takes the request's `valString`, and the reply's `valStr2`
            // takes the request's `valStr2`. That second field is not one of the values sent by
            // `request77`.
            type.valStr1 = param.valString;
            type.valStr2 = param.valStr2;
            type.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 77);
        }
    }
    private void onFailure77(Call call, Throwable e, Response response){
        postHttpError(call, response, 77);
    }

    private void request78(NormalTaskParam _param){
        // Sends only `valString`, with no echo.
        ApiService.getInstance().getReceivers2(_param.valString, s -> deliver78(s), (call, e, response) -> onFailure78(call, e, response));
    }
    private void deliver78(String s){
        try {
            TaskParam param = new NormalTaskParam(78);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 78);
        }
    }
    private void onFailure78(Call call, Throwable e, Response response){
        postHttpError(call, response, 78);
    }

    private void request79(NormalTaskParam _param){
        // Sends only `valString`. The request is captured so `deliver79` can echo it.
        ApiService.getInstance().rejectSharedCamera(_param.valString, s -> deliver79(_param, s), (call, e, response) -> onFailure79(call, e, response));
    }
    private void deliver79(NormalTaskParam param, String s){
        try {
            NormalTaskParam type = new NormalTaskParam(79);
            // The request's `valString` comes back as the reply's `valStr1`, which lets
            // subscribers match the reply to the item they acted on.
            type.valStr1 = param.valString;
            type.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 79);
        }
    }
    private void onFailure79(Call call, Throwable e, Response response){
        postHttpError(call, response, 79);
    }

    private void request80(NormalTaskParam _param){
        // Sends `valString`, then `valStr1`. The reply carries only the server string.
        ApiService.getInstance().setPowerOnOff2(_param.valString, _param.valStr1, s -> deliver80(s), (call, e, response) -> onFailure80(call, e, response));
    }
    private void deliver80(String s){
        try {
            NormalTaskParam type = new NormalTaskParam(80);
            type.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 80);
        }
    }
    private void onFailure80(Call call, Throwable e, Response response){
        postHttpError(call, response, 80);
    }

    private void request92(NormalTaskParam _param){
        // Sends five values in the order `valString`, `valInt1`, `valStr1`, `onoff`, `valStr2`.
        // The request is captured for echoing.
        ApiService.getInstance().setAlarmZoneArea2(_param.valString, _param.valInt1, _param.valStr1, _param.onoff, _param.valStr2, s -> deliver92(_param, s), (call, e, response) -> onFailure92(call, e, response));
    }
    private void deliver92(NormalTaskParam param, String s){
        try {
            NormalTaskParam param1 = new NormalTaskParam(92);
            param1.jsonString = (s != null ? s : "");
            // Echoes `onoff`, `valString`, `valInt1` and `valStr2` into the same-named reply
            // fields. `valStr1` is sent to the server but is not echoed.
            param1.onoff = param.onoff;
            param1.valString = param.valString;
            param1.valInt1 = param.valInt1;
            param1.valStr2 = param.valStr2;
            EventBus.getDefault().post(param1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 92);
        }
    }
    private void onFailure92(Call call, Throwable e, Response response){
        postHttpError(call, response, 92);
    }

    private void request93(NormalTaskParam _param){
        // Sends only `valString`. The reply has no echoed fields.
        ApiService.getInstance().createAlarmZone2(_param.valString, s -> deliver93(s), (call, e, response) -> onFailure93(call, e, response));
    }
    private void deliver93(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(93);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 93);
        }

    }
    private void onFailure93(Call call, Throwable e, Response response){
        postHttpError(call, response, 93);
    }

    private void request94(NormalTaskParam _param){
        // Sends `valString` and `valInt1`. The reply has no echoed fields.
        ApiService.getInstance().deleteAlarmZone2(_param.valString, _param.valInt1, s -> deliver94(s), (call, e, response) -> onFailure94(call, e, response));

    }
    private void deliver94(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(94);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 94);
        }

    }
    private void onFailure94(Call call, Throwable e, Response response){
        postHttpError(call, response, 94);
    }

    private void request97(NormalTaskParam _param){
        // Sends `valStr1` and `valStr2`.
        ApiService.getInstance().setClipName(_param.valStr1, _param.valStr2, s -> deliver97(s), (call, e, response) -> onFailure97(call, e, response));
    }
    private void deliver97(String s){
        try {
            // Codes 97, 98 and 99 take a `NormalTaskParam` request but reply with a
            // `FamilyTaskParam`, so subscribers must listen for that class.
            FamilyTaskParam param = new FamilyTaskParam(97);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 97);
        }

    }
    private void onFailure97(Call call, Throwable e, Response response){
        postHttpError(call, response, 97);
    }

    private void request98(NormalTaskParam _param){
        // Sends only `valStr1`, and the reply is again a `FamilyTaskParam`.
        ApiService.getInstance().deleteClipsByIds(_param.valStr1, s -> deliver98(s), (call, e, response) -> onFailure98(call, e, response));
    }
    private void deliver98(String s){
        try {
            FamilyTaskParam param = new FamilyTaskParam(98);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 98);
        }

    }
    private void onFailure98(Call call, Throwable e, Response response){
        postHttpError(call, response, 98);
    }

    private void request99(NormalTaskParam _param){
        // Sends only `valStr1`, and the reply is a `FamilyTaskParam`.
        ApiService.getInstance().shareClip(_param.valStr1, s -> deliver99(s), (call, e, response) -> onFailure99(call, e, response));
    }
    private void deliver99(String s){
        try {
            FamilyTaskParam param = new FamilyTaskParam(99);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 99);
        }

    }
    private void onFailure99(Call call, Throwable e, Response response){
        postHttpError(call, response, 99);
    }

    private void request100(NormalTaskParam _param){
        // Sends only `valStr1`. This code replies with a `NormalTaskParam`.
        ApiService.getInstance().getCloudInfo2(_param.valStr1, s -> deliver100(s), (call, e, response) -> onFailure100(call, e, response));
    }
    private void deliver100(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(100);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 100);
        }
    }
    private void onFailure100(Call call, Throwable e, Response response){
        postHttpError(call, response, 100);
    }

    private void request101(FamilyTaskParam _param){
        // Uses the `FamilyTaskParam` fields `mCameraId`, the second id field and `valString`, in
        // that order. Only the server string is returned.
        ApiService.getInstance().addStaff2(_param.mCameraId, _param.mPaycoId, _param.valString, s -> deliver101(s), (call, e, response) -> onFailure101(call, e, response));
    }
    private void deliver101(String s){
        try {
            FamilyTaskParam param = new FamilyTaskParam(101);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 101);
        }
    }
    private void onFailure101(Call call, Throwable e, Response response){
        postHttpError(call, response, 101);
    }

    private void request102(FamilyTaskParam _param){
        // The param is ignored and the call takes no arguments.
        ApiService.getInstance().getAllStaff2(s -> deliver102(s), (call, e, response) -> onFailure102(call, e, response));
    }
    private void deliver102(String s){
        try {
            FamilyTaskParam param = new FamilyTaskParam(102);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 102);
        }

    }
    private void onFailure102(Call call, Throwable e, Response response){
        postHttpError(call, response, 102);
    }

    private void request103(FamilyTaskParam _param){
        // Sends only `mCameraId`.
        ApiService.getInstance().getStaffList(_param.mCameraId, s -> deliver103(s), (call, e, response) -> onFailure103(call, e, response));
    }
    private void deliver103(String s){
        try {
            FamilyTaskParam param = new FamilyTaskParam(103);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 103);
        }
    }
    private void onFailure103(Call call, Throwable e, Response response){
        postHttpError(call, response, 103);
    }

    private void request105(FamilyTaskParam _param){
        // The param is ignored and the call takes no arguments.
        ApiService.getInstance().getAllStaffInfo(s -> deliver105(s), (call, e, response) -> onFailure105(call, e, response));
    }
    private void deliver105(String s){
        try {
            FamilyTaskParam param = new FamilyTaskParam(105);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 105);
        }
    }
    private void onFailure105(Call call, Throwable e, Response response){
        postHttpError(call, response, 105);
    }

    private void request106(FamilyTaskParam _param){
        // The param is ignored and the call takes no arguments.
        ApiService.getInstance().getSummary2(s -> deliver106(s), (call, e, response) -> onFailure106(call, e, response));
    }
    private void deliver106(String s){
        try {
            FamilyTaskParam param = new FamilyTaskParam(106);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 106);
        }
    }
    private void onFailure106(Call call, Throwable e, Response response){
        postHttpError(call, response, 106);
    }

    private void request107(FamilyTaskParam _param){
        // Sends `mCameraId`, the second id field and `mUserId`, in that order.
        ApiService.getInstance().deleteStaff2(_param.mCameraId, _param.mPaycoId, _param.mUserId, s -> deliver107(s), (call, e, response) -> onFailure107(call, e, response));
    }
    private void deliver107(String s){
        try {
            FamilyTaskParam param = new FamilyTaskParam(107);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 107);
        }
    }
    private void onFailure107(Call call, Throwable e, Response response){
        postHttpError(call, response, 107);
    }

    private void request108(FamilyTaskParam _param){
        // Sends `mCameraId` and `mUserId`.
        ApiService.getInstance().deleteTarget2(_param.mCameraId, _param.mUserId, s -> deliver108(s), (call, e, response) -> onFailure108(call, e, response));
    }
    /**
     * Declared static: it touches no instance fields, and the reply is built only from the server
     * string.
     */
    private static void deliver108(String s){
        try {
            TaskParam type1 = new FamilyTaskParam(108);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
        }
    }
    private void onFailure108(Call call, Throwable e, Response response){
        postHttpError(call, response, 108);
    }

    private void request122(FamilyTaskParam _param){
        // The request sends no arguments. The param is captured only so that its `flag` can be
        // copied into the reply.
        ApiService.getInstance().getTargetCameras2(s -> deliver122(_param, s), (call, e, response) -> onFailure122(call, e, response));
    }
    private void deliver122(FamilyTaskParam param, String s){
        try {
            TaskParam type1 = new FamilyTaskParam(122);
            // Copying `flag` lets two callers that share this code tell their replies apart, since
            // the server string alone does not say who asked.
            type1.flag = param.flag;
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 122);
        }
    }
    private static void onFailure122(Call call, Throwable e, Response response){
    }

    private void request125(NormalTaskParam _param){
        // Sends five values in the order `valString`, `valStr1`, `valInt1`, `valStr2`, `onoff`.
        // `request126` uses the same order for a different `ApiService` method.
        ApiService.getInstance().getMyHistory(_param.valString, _param.valStr1, _param.valInt1, _param.valStr2, _param.onoff, s -> deliver125(s), (call, e, response) -> onFailure125(call, e, response));
    }
    private void deliver125(String s){
        try {
            TaskParam type1 = new NormalTaskParam(125);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 125);
        }
    }
    private void onFailure125(Call call, Throwable e, Response response){
        postHttpError(call, response, 125);
    }

    private void request126(NormalTaskParam _param){
        // Same argument order as `request125`. Only the called method and the reply code differ.
        ApiService.getInstance().getOthersHistory(_param.valString, _param.valStr1, _param.valInt1, _param.valStr2, _param.onoff, s -> deliver126(s), (call, e, response) -> onFailure126(call, e, response));
    }
    private void deliver126(String s){
        try {
            TaskParam type1 = new NormalTaskParam(126);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 126);
        }
    }
    private void onFailure126(Call call, Throwable e, Response response){
        postHttpError(call, response, 126);
    }

    private void request151(NormalTaskParam _param){
        // Sends only `valString`.
        ApiService.getInstance().getNotice(_param.valString, s -> deliver151(s), (call, e, response) -> onFailure151(call, e, response));
    }
    private void deliver151(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(151);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 151);
        }
    }
    private void onFailure151(Call call, Throwable e, Response response){
        postHttpError(call, response, 151);
    }

    private void request182(SetScheduleTaskParam _param){
        // Sends the same five schedule fields in the same order as `request61`, but to a different
        // `ApiService` method and with reply code 182.
        ApiService.getInstance().setSecurityNotifyTime(_param.camId, _param.onoff, _param.stime, _param.etime, _param.repDay, s -> deliver182(s), (call, e, response) -> onFailure182(call, e, response));
    }
    private void deliver182(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(182);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 182);
        }
    }
    private void onFailure182(Call call, Throwable e, Response response){
        postHttpError(call, response, 182);
    }

    private void request622(SetScheduleTaskParam _param){
        // Extends the schedule layout. `isalways` goes between `onoff` and `stime`, and `notiType`
        // is appended after `repDay`.
        ApiService.getInstance().setNotifyTime(_param.camId, _param.onoff, _param.isalways, _param.stime, _param.etime, _param.repDay, _param.notiType, s -> deliver622(s), (call, e, response) -> onFailure622(call, e, response));
    }
    private void deliver622(String s){
        try {
            TaskParam param = new NormalTaskParam(622);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 622);
        }
    }
    private void onFailure622(Call call, Throwable e, Response response){
        postHttpError(call, response, 622);
    }

    private void request235(NormalTaskParam _param){
        // Sends only `valString`.
        ApiService.getInstance().getFirmwareVersion2(_param.valString, s -> deliver235(s), (call, e, response) -> onFailure235(call, e, response));
    }
    private void deliver235(String s){
        try {
            TaskParam type1 = new NormalTaskParam(235);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 235);
        }
    }
    private void onFailure235(Call call, Throwable e, Response response){
        postHttpError(call, response, 235);
    }

    private void request230(NormalTaskParam _param){
        // Sends only `onoff`. The request is captured so the requested value can be echoed.
        ApiService.getInstance().setGeoAgreed2(_param.onoff, s -> deliver230(_param, s), (call, e, response) -> onFailure230(call, e, response));
    }
    private void deliver230(NormalTaskParam param, String s){
        try {
            NormalTaskParam type1 = new NormalTaskParam(230);
            type1.jsonString = (s != null ? s : "");
            // Echoing `onoff` tells subscribers which value was applied, without parsing
            // `jsonString`.
            type1.onoff = param.onoff;
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 230);
        }
    }
    private void onFailure230(Call call, Throwable e, Response response){
        postHttpError(call, response, 230);
    }

    private void request231(NormalTaskParam _param){
        // The argument order is `valStr1` then `valString`, which is the reverse of how the fields
        // are declared elsewhere. Keep this order when editing.
        ApiService.getInstance().sendPush2(_param.valStr1, _param.valString, s -> deliver231(s), (call, e, response) -> onFailure231(call, e, response));
    }
    private void deliver231(String s){
        try {
            TaskParam type1 = new NormalTaskParam(231);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 231);
        }
    }
    private void onFailure231(Call call, Throwable e, Response response){
        postHttpError(call, response, 231);
    }

    private void request301(NormalTaskParam _param){
        // Sends only `valStr1`.
        ApiService.getInstance().getGeofence2(_param.valStr1, s -> deliver301(s), (call, e, response) -> onFailure301(call, e, response));
    }
    private void deliver301(String s){
        try {
            TaskParam param = new NormalTaskParam(301);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 301);
        }
    }
    private void onFailure301(Call call, Throwable e, Response response){
        postHttpError(call, response, 301);
    }

    private void request302(NormalTaskParam _param){
        // Sends `valStr1`, `valStr2`, `valString`, in that order. `request303` uses the same
        // layout.
        ApiService.getInstance().createGeofence2(_param.valStr1, _param.valStr2, _param.valString, s -> deliver302(s), (call, e, response) -> onFailure302(call, e, response));
    }
    private void deliver302(String s){
        try {
            TaskParam type1 = new NormalTaskParam(302);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 302);
        }
    }
    private void onFailure302(Call call, Throwable e, Response response){
        postHttpError(call, response, 302);
    }

    private void request303(NormalTaskParam _param){
        // Same three-argument layout as `request302`, sent to a different `ApiService` method.
        ApiService.getInstance().setGeofence2(_param.valStr1, _param.valStr2, _param.valString, s -> deliver303(s), (call, e, response) -> onFailure303(call, e, response));
    }
    private void deliver303(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(303);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 303);
        }
    }
    private void onFailure303(Call call, Throwable e, Response response){
        postHttpError(call, response, 303);
    }

    private void request304(NormalTaskParam _param){
        // Sends only `valStr1`.
        ApiService.getInstance().getBleStatus2(_param.valStr1, s -> deliver304(s), (call, e, response) -> onFailure304(call, e, response));
    }
    private void deliver304(String s){
        try {
            TaskParam type1 = new NormalTaskParam(304);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 304);
        }
    }
    private void onFailure304(Call call, Throwable e, Response response){
        postHttpError(call, response, 304);
    }

    private void request305(NormalTaskParam _param){
        // Sends only `valStr1`.
        ApiService.getInstance().getGeofenceStatus2(_param.valStr1, s -> deliver305(s), (call, e, response) -> onFailure305(call, e, response));
    }
    private void deliver305(String s){
        try {
            TaskParam param = new NormalTaskParam(305);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 305);
        }
    }
    private void onFailure305(Call call, Throwable e, Response response){
        postHttpError(call, response, 305);
    }

    private void request306(NormalTaskParam _param){
        // Sends only `valStr1`.
        ApiService.getInstance().sendSms(_param.valStr1, s -> deliver306(s), (call, e, response) -> onFailure306(call, e, response));
    }
    private void deliver306(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(306);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 306);
        }
    }
    private void onFailure306(Call call, Throwable e, Response response){
        postHttpError(call, response, 306);
    }

    private void request308(NormalTaskParam _param){
        // Like `request231`, this passes `valStr1` before `valString`.
        ApiService.getInstance().resendPush(_param.valStr1, _param.valString, s -> deliver308(s), (call, e, response) -> onFailure308(call, e, response));
    }
    private void deliver308(String s){
        try {
            TaskParam type1 = new NormalTaskParam(308);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 308);
        }
    }
    private void onFailure308(Call call, Throwable e, Response response){
        postHttpError(call, response, 308);
    }

    private void request314(NormalTaskParam _param){
        // Sends only `valStr1`.
        ApiService.getInstance().resetBluetooth2(_param.valStr1, s -> deliver314(s), (call, e, response) -> onFailure314(call, e, response));
    }
    private void deliver314(String s){
        try {
            TaskParam type1 = new NormalTaskParam(314);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 314);
        }
    }
    private void onFailure314(Call call, Throwable e, Response response){
        postHttpError(call, response, 314);
    }

    private void request766(NormalTaskParam _param){
        // Sends `valStr1` and the boolean `bool1`. The request is captured so the id can be
        // echoed.
        ApiService.getInstance().setBridgeStatus(_param.valStr1, _param.bool1, s -> deliver766(_param, s), (call, e, response) -> onFailure766(call, e, response));
    }
    private void deliver766(NormalTaskParam param, String s){
        try {
            TaskParam type1 = new NormalTaskParam(766);
            type1.jsonString = (s != null ? s : "");
            // The request's `valStr1` returns in the reply's `valString`. The boolean that was
            // sent is not echoed.
            type1.valString = param.valStr1;
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 766);
        }
    }
    private void onFailure766(Call call, Throwable e, Response response){
        postHttpError(call, response, 766);
    }

    private void request767(NormalTaskParam _param){
        // Sends only `valStr1`, and captures it so it can be echoed.
        ApiService.getInstance().getBridgeStatus(_param.valStr1, s -> deliver767(_param, s), (call, e, response) -> onFailure767(call, e, response));
    }
    private void deliver767(NormalTaskParam param, String s){
        try {
            TaskParam type1 = new NormalTaskParam(767);
            type1.jsonString = (s != null ? s : "");
            // As in `deliver766`, the request's `valStr1` comes back as the reply's `valString`.
            type1.valString = param.valStr1;
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 767);
        }
    }
    private void onFailure767(Call call, Throwable e, Response response){
        postHttpError(call, response, 767);
    }

    private void request768(NormalTaskParam _param){
        // Sends three strings in the order `valStr1`, `valStr2`, `valStr3`.
        ApiService.getInstance().setBridgeKeyword(_param.valStr1, _param.valStr2, _param.valStr3, s -> deliver768(_param, s), (call, e, response) -> onFailure768(call, e, response));
    }
    private void deliver768(NormalTaskParam param, String s){
        try {
            NormalTaskParam param1 = new NormalTaskParam(768);
            param1.jsonString = (s != null ? s : "");
            // The request's `valStr1` moves to the reply's `valString`, while `valStr2` and
            // `valStr3` keep their names.
            param1.valString = param.valStr1;
            param1.valStr2 = param.valStr2;
            param1.valStr3 = param.valStr3;
            EventBus.getDefault().post(param1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 768);
        }
    }
    private void onFailure768(Call call, Throwable e, Response response){
        postHttpError(call, response, 768);
    }

    private void request780(NormalTaskParam _param){
        // Sends `valStr1` and `valStr2`. Both are echoed back.
        ApiService.getInstance().deleteKeyword(_param.valStr1, _param.valStr2, s -> deliver780(_param, s), (call, e, response) -> onFailure780(call, e, response));
    }
    private void deliver780(NormalTaskParam param, String s){
        try {
            NormalTaskParam param1 = new NormalTaskParam(780);
            param1.jsonString = (s != null ? s : "");
            // The request's `valStr1` moves to the reply's `valString`, and `valStr2` keeps its
            // name.
            param1.valString = param.valStr1;
            param1.valStr2 = param.valStr2;
            EventBus.getDefault().post(param1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 780);
        }
    }
    private void onFailure780(Call call, Throwable e, Response response){
        postHttpError(call, response, 780);
    }

    private void request765(NormalTaskParam _param){
        // Sends `valStr1` and `valStr2`, and captures the request so both can be echoed.
        ApiService.getInstance().checkCoupon2(_param.valStr1, _param.valStr2, s -> deliver765(_param, s), (call, e, response) -> onFailure765(call, e, response));
    }
    private void deliver765(NormalTaskParam param, String s){
        try {
            TaskParam type1 = new NormalTaskParam(765);
            type1.jsonString = (s != null ? s : "");
            type1.valString = param.valStr1;
            // `valString2` is a separate field from `valStr2`. It is reachable here because
            // `type1` is declared as `TaskParam`.
            type1.valString2 = param.valStr2;
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 765);
        }
    }
    private void onFailure765(Call call, Throwable e, Response response){
        postHttpError(call, response, 765);
    }

    private void request28(NormalTaskParam _param){
        // Sends the sort key in `valString`. The request is captured because the reply encodes
        // that key as a digit string.
        ApiService.getInstance().getClips(_param.valString, s -> deliver28(_param, s), (call, e, response) -> onFailure28(call, e, response));
    }
    private void deliver28(NormalTaskParam param, String s){
        try {
            TaskParam type1 = new NormalTaskParam(28);
            // maps the requested sort key to its index
            String inputConvert = param.valString;
            // Matching ignores case, and a null key matches nothing because
            // `equalsIgnoreCase(null)` returns false. For example, "SHARED" gives "2" and
            // "sharedShop" gives "6". A key outside the six listed leaves `valString` untouched on
            // the new reply.
            if("date".equalsIgnoreCase(inputConvert)){
                type1.valString = "0";
            } else if("cameraId".equalsIgnoreCase(inputConvert)){
                type1.valString = "1";
            } else if("shared".equalsIgnoreCase(inputConvert)){
                type1.valString = "2";
            } else if("b2b".equalsIgnoreCase(inputConvert)){
                type1.valString = "3";
            } else if("shop".equalsIgnoreCase(inputConvert)){
                type1.valString = "5";
            } else if("sharedShop".equalsIgnoreCase(inputConvert)){
                type1.valString = "6";
            }
            // The body is attached after the key mapping. The order does not matter, since nothing
            // is posted until the next line.
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 28);
        }
    }
    private void onFailure28(Call call, Throwable e, Response response){
        postHttpError(call, response, 28);
    }

    private void request41(NormalTaskParam _param){
        // Sends `valString` and `valStr1`. The reply carries only the server string.
        ApiService.getInstance().deleteClip(_param.valString, _param.valStr1, s -> deliver41(s), (call, e, response) -> onFailure41(call, e, response));
    }
    private void deliver41(String s){
        try {
            TaskParam type1 = new NormalTaskParam(41);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 41);
        }
    }
    private void onFailure41(Call call, Throwable e, Response response){
        postHttpError(call, response, 41);
    }

    private void request52(NormalTaskParam _param){
        // The param is ignored and the call takes no arguments.
        ApiService.getInstance().logout(s -> deliver52(s), (call, e, response) -> onFailure52(call, e, response));
    }
    private void deliver52(String s){
        try {
            TaskParam type1 = new NormalTaskParam(52);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 52);
        }
    }
    private void onFailure52(Call call, Throwable e, Response response){
        postHttpError(call, response, 52);
    }

    private void request521(NormalTaskParam _param){
        // The param is ignored and the call takes no arguments. The reply uses code 521.
        ApiService.getInstance().logoutExApi(s -> deliver521(s), (call, e, response) -> onFailure521(call, e, response));
    }
    private void deliver521(String s){
        try {
            TaskParam type1 = new NormalTaskParam(521);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 521);
        }
    }
    private void onFailure521(Call call, Throwable e, Response response){
        postHttpError(call, response, 521);
    }

    private void request53(NormalTaskParam _param){
        // The param is ignored and the call takes no arguments.
        ApiService.getInstance().deleteUser(s -> deliver53(s), (call, e, response) -> onFailure53(call, e, response));
    }
    private void deliver53(String s){
        try {
            TaskParam type1 = new NormalTaskParam(53);
            type1.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(type1);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 53);
        }

    }
    private void onFailure53(Call call, Throwable e, Response response){
        postHttpError(call, response, 53);
    }

    private void request13(NormalTaskParam _param){
        // The param is ignored and the call takes no arguments.
        ApiService.getInstance().getUserInfo(s -> deliver13(s), (call, e, response) -> onFailure13(call, e, response));
    }
    private void deliver13(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(13);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 13);
        }
    }
    private void onFailure13(Call call, Throwable e, Response response){
        postHttpError(call, response, 13);
    }

    private void request15(CameraListTaskParam _param){
        // Instead of forwarding the raw string, the success lambda parses it into `ContentData`
        // items before posting.
        ApiService.getInstance().getAllCameras(s -> parseCameraList15(s), (call, e, response) -> onFailure15(call, e, response));
    }
    private void parseCameraList15(String jsonString){
        try {

            JSONArray ary;
            // The body must be a JSON array. A null body or non-array text throws here, the outer
            // catch posts an error with code 15, and no partial list is posted.
            ary = new JSONArray(jsonString);
            CameraListTaskParam param = new CameraListTaskParam(15);
            for (int k = 0; k < ary.length(); k++) {
                JSONObject jobj = ary.getJSONObject(k);

                // Each element is parsed with `isOwner` set to true. One shared routine decides
                // which keys are required and which are optional.
                param.addContent(parseContentData(jobj, true));
            }

            // The raw text is attached alongside the parsed items, so subscribers can read fields
            // that `ContentData` does not hold.
            param.jsonString = jsonString;
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 15);

        }

    }
    private void onFailure15(Call call, Throwable e, Response response){
        postHttpError(call, response, 15);
    }

    private void request16(CameraListTaskParam _param){
        ApiService.getInstance().getDemoCameras(s -> parseCameraList16(s), (call, e, response) -> onFailure16(call, e, response));

    }
    private void parseCameraList16(String jsonString){
        try {

            JSONArray ary;
            ary = new JSONArray(jsonString);
            CameraListTaskParam param = new CameraListTaskParam(16);
            // At most the first two array entries are read. For example, an array of 5 yields k =
            // 0 and 1 only, and an array of 1 yields k = 0.
            for (int k = 0; k < Math.min(ary.length(), 2); k++) {
                // The per-item `try` makes a bad entry skip only itself. The other entries are
                // still added, and no error is posted for the skipped one.
                try {
                    JSONObject jobj = ary.getJSONObject(k);

                    boolean streamStatus = false;
                    try {
                        // A missing key or a non-string value leaves this false. The value is
                        // trimmed first, so " ON " counts as on.
                        streamStatus = "on".equalsIgnoreCase(jobj.getString("streamStatus").trim());
                    } catch (Exception e) {
                    }

                    boolean controlstatus = false;
                    try {
                        // True when the trimmed value equals "on" or "CS", ignoring case. Any
                        // exception, including a missing key, leaves it false.
                        if ("on".equalsIgnoreCase(jobj.getString("controlStatus").trim()) || "CS".equalsIgnoreCase(jobj.getString("controlStatus").trim())) {
                            controlstatus = true;
                        }
                    } catch (Exception e) {
                    }

                    String tempId = jobj.getString("id");
                    String tempName = jobj.getString("labelName");
                    String tempThumbnail = "";
                    // The test searches the object's serialized JSON text rather than calling
                    // `has()`. Absent the key, the thumbnail stays an empty string.
                    if (jobj.toString().contains("thumbnailPath")) {
                        tempThumbnail = jobj.getString("thumbnailPath");
                    }
                    // `serviceType` is required here. If it is missing, `getString` throws and the
                    // whole entry is skipped by the inner catch.
                    String tempServiceType = jobj.getString("serviceType");
                    // The default end time is now plus 30 days: 1000·60·60·24·30 = 2,592,000,000
                    // ms. That exceeds the int maximum of 2,147,483,647, so the `L` suffixes keep
                    // the product in long arithmetic.
                    long tempService = 1000L * 60L * 60L * 24L * 30L + (new Date().getTime());
                    if(jobj.toString().contains("serviceEndDate")){
                        tempService = jobj.getLong("serviceEndDate");
                    }
                    Date tempRegDate = new Date();
                    // `regDate` is required, and `getLong` throws if it is absent. A value of 0 or
                    // below keeps the current time as the registration date.
                    if (jobj.getLong("regDate") > 0) {
                        tempRegDate = new Date(jobj.getLong("regDate"));
                    }
                    // This list passes the constants `true`, `2`, `true` in these positions.
                    // `parseContentData` passes `1` with the caller's `isOwner`, and
                    // `parseCameraList17` passes `3` with `false`.
                    ContentData oContentDataItem = new ContentData(tempId, tempName, tempThumbnail, streamStatus, controlstatus, true, 2, true, tempServiceType, tempService, tempRegDate);

                    try {
                        String recType = "";
                        // `recordType` is optional and defaults to an empty string.
                        if(jobj.has("recordType")) {
                            recType = jobj.getString("recordType");
                        }
                        // When `recorderType` is present it is stored together with `recordType`.
                        // Without it, or on any read error, the pair falls back to "cvr" and an
                        // empty string.
                        if(jobj.has("recorderType")) {
                            oContentDataItem.setRecType(jobj.getString("recorderType"), recType);
                        } else{
                            oContentDataItem.setRecType("cvr", "");
                        }
                    } catch (Exception e){
                        oContentDataItem.setRecType("cvr", "");
                    }

                    param.addContent(oContentDataItem);
                } catch (Exception e) {
                }


            }

            // Unlike code 15, this reply does not get the raw `jsonString` attached.
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 16);

        }

    }
    private void onFailure16(Call call, Throwable e, Response response){
        postHttpError(call, response, 16);
    }

    private void request17(CameraListTaskParam _param){
        ApiService.getInstance().getSharedCameras(s -> parseCameraList17(s), (call, e, response) -> onFailure17(call, e, response));

    }
    private void parseCameraList17(String jsonString){
        try {

            JSONArray ary;
            ary = new JSONArray(jsonString);
            CameraListTaskParam param = new CameraListTaskParam(17);
            // Every array entry is read, unlike the two-entry cap for code 16. Each entry has its
            // own catch, so one bad entry does not drop the others.
            for (int i = 0; i < ary.length(); i++) {
                JSONObject jobj;
                try {
                    jobj = ary.getJSONObject(i);

                    boolean streamStatus = false;
                    try {
                        streamStatus = "on".equalsIgnoreCase(jobj.getString("streamStatus").trim());
                    } catch (Exception e) {
                    }

                    boolean controlstatus = false;
                    try {
                        if ("on".equalsIgnoreCase(jobj.getString("controlStatus").trim()) || "CS".equalsIgnoreCase(jobj.getString("controlStatus").trim())) {
                            controlstatus = true;
                        }
                    } catch (Exception e) {
                    }
                    boolean streamConfigStatus = false;
                    try {
                        // Defaults to false when the key is missing. Only a trimmed,
                        // case-insensitive "on" gives true.
                        streamConfigStatus = "on".equalsIgnoreCase(jobj.getString("streamStatusConfig").trim());
                    } catch (Exception e) {
                    }

                    String tempId = jobj.getString("id");
                    String tempName = jobj.getString("labelName");
                    String tempThumbnail = "";
                    if (jobj.toString().contains("thumbnailPath")) {
                        tempThumbnail = jobj.getString("thumbnailPath");
                    }
                    // The default "7d" is used unless the quoted key `"serviceType"` appears in
                    // the object's JSON text. Including the quotes avoids matching the bare word
                    // inside a value.
                    String tempServiceType = "7d";
                    if(jobj.toString().contains("\"serviceType\"")){
                        tempServiceType = jobj.getString("serviceType");
                    }
                    // The default end time is now plus 7 days. 1000·60·60·24·7 = 604,800,000 fits
                    // in an int, so this int product is safe before it is widened to long for the
                    // addition.
                    long tempService = new Date().getTime() + 1000 * 60 * 60 * 24 * 7;
                    // This list reads `saveEndDate`, whereas code 16 reads `serviceEndDate`. If
                    // `saveEndDate` is present it must be numeric, or the entry is skipped.
                    if (jobj.toString().contains("\"saveEndDate\"")) {
                        tempService = jobj.getLong("saveEndDate");
                    }

                    Date tempRegDate = new Date();
                    if (jobj.getLong("regDate") > 0) {
                        tempRegDate = new Date(jobj.getLong("regDate"));
                    }
                    // The constants `false` and `3` mark entries built by this list, as distinct
                    // from the values used for codes 15 and 16.
                    ContentData oContentDataItem = new ContentData(tempId, tempName, tempThumbnail, streamStatus, controlstatus, streamConfigStatus, 3, false, tempServiceType, tempService, tempRegDate);
                    try {
                        // A missing or non-integer `sharedCount` sets the count to 0 instead of
                        // skipping the entry.
                        oContentDataItem.setShareCount(jobj.getInt("sharedCount"));
                    } catch (Exception e) {
                        oContentDataItem.setShareCount(0);
                    }
                    // The registration time just stored in the object is reused as the receive
                    // time. This must come after construction, because it reads back through
                    // `getCameraRegDate()`.
                    oContentDataItem.setCameraReceiveDate(oContentDataItem.getCameraRegDate().getTime());

                    try {
                        String recType = "";
                        if(jobj.has("recordType")) {
                            recType = jobj.getString("recordType");
                        }
                        if(jobj.has("recorderType")) {
                            oContentDataItem.setRecType(jobj.getString("recorderType"), recType);
                        } else{
                            oContentDataItem.setRecType("cvr", "");
                        }

                    } catch (Exception e){
                        oContentDataItem.setRecType("cvr", "");
                    }

                    try {
                        // `targetCount` is optional and defaults to 0. A non-integer value throws,
                        // and that setter call is then skipped with no fallback.
                        if(jobj.has("targetCount")) {
                            oContentDataItem.setEnterRegCount(jobj.getInt("targetCount"));
                        } else{
                            oContentDataItem.setEnterRegCount(0);
                        }
                    } catch (Exception e){
                    }

                    try {
                        if(jobj.has("bcUUID")) {
                            // A BLE id counts only if its trimmed length exceeds 4 characters. For
                            // example, "abcd" gives false and "abcde" gives true. A missing key
                            // also gives false.
                            if(jobj.getString("bcUUID").trim().length() > 4){
                                oContentDataItem.setUsesBLE(true);
                            } else{
                                oContentDataItem.setUsesBLE(false);
                            }
                        } else {
                            oContentDataItem.setUsesBLE(false);
                        }
                    } catch (Exception e) {
                    }

                    param.addContent(oContentDataItem);
                } catch (Exception e) {

                }
            }

            // Posted even when every entry was skipped, so subscribers may receive an empty list.
            // `jsonString` is not attached.
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 17);

        }
    }
    private void onFailure17(Call call, Throwable e, Response response){
        postHttpError(call, response, 17);
    }

    private void request18(CameraListTaskParam _param){
        // Sends `CameraListTaskParam.camId`. The reply is a plain `NormalTaskParam` carrying only
        // the server string.
        ApiService.getInstance().setCameraOrder(_param.camId, s -> deliver18(s), (call, e, response) -> onFailure18(call, e, response));
    }
    private void deliver18(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(18);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 18);
        }
    }
    private void onFailure18(Call call, Throwable e, Response response){
        postHttpError(call, response, 18);
    }

    private void request19(CameraListTaskParam _param){
        // Same shape as `request18`, sent to a different `ApiService` method and with reply code
        // 19.
        ApiService.getInstance().setSharedCameraOrder(_param.camId, s -> deliver19(s), (call, e, response) -> onFailure19(call, e, response));
    }
    private void deliver19(String s){
        try {
            NormalTaskParam param = new NormalTaskParam(19);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
            postError(e.hashCode(), e.toString(), 19);
        }
    }
    private void onFailure19(Call call, Throwable e, Response response){
        postHttpError(call, response, 19);
    }

    private void request21(CameraTaskParam _param){
        // Sends `CameraTaskParam.mId`. The reply is a `CameraTaskParam` with code 21.
        ApiService.getInstance().getConfig(_param.mId, s -> deliver21(s), (call, e, response) -> onFailure21(call, e, response));
    }
    /**
     * Declared static because it uses no instance state. The reply is built only from the server
     * string.
     */
    private static void deliver21(String s){
        try {
            TaskParam param = new CameraTaskParam(21);
            param.jsonString = (s != null ? s : "");
            EventBus.getDefault().post(param);
        }catch(Exception e){
        }
    }
    private void onFailure21(Call call, Throwable e, Response response){
        postHttpError(call, response, 21);
    }

    public int getState() {
        return this.state;
    }

    /**
     * Reports a local failure, for example a parse or posting exception, as an `ApiErrParam`. It
     * fills `wCode` and `eMsg` only and leaves the HTTP fields alone.
     */
    private void postError(int _code, String _msg, int _type) {
        ApiErrParam param = new ApiErrParam(_type);
        param.wCode = _code;
        param.eMsg = _msg;
        EventBus.getDefault().post(param);
    }
    private void postErrorWithValue(int _code, String _msg, int _type, String _val) {
        ApiErrParam param = new ApiErrParam(_type);
        param.wCode = _code;
        param.eMsg = _msg;
        param.valString = _val;
        EventBus.getDefault().post(param);
    }

    /**
     * Turns a failed HTTP call into an `ApiErrParam` with the function code, the status in
     * `vCode`, and the error body text in both `eMsg` and `jsonString`. Any exception along the
     * way, such as a null `response` or a null `errorBody()`, drops to the catch block. That block
     * still posts an `ApiErrParam` with only the code, so one event is posted whichever path runs.
     */
    private void postHttpError(Call<String> call, Response<String> response, int _type) {
        try {
            ApiErrParam param = new ApiErrParam(_type);
            param.vCode = response.code();
            // `ResponseBody.string()` consumes the body, so it is read once into a local and then
            // assigned to both fields. Calling it twice would not return the text a second time.
            String errorText = response.errorBody().string();
            param.eMsg = errorText;
            param.jsonString = errorText;
            EventBus.getDefault().post(param);
        }catch(Exception e){
            // The fallback is logged under the tag "TC_CORE" with the full exception, then
            // followed by a bare error event for the same function code.
            Log.e("TC_CORE", e.getLocalizedMessage(), e);
            ApiErrParam param = new ApiErrParam(_type);
            EventBus.getDefault().post(param);
        }
    }
    private void postHttpErrorWithValue(Call<String> call, Response<String> response, int _type, String _value) {
        try {
            ApiErrParam param = new ApiErrParam(_type);
            param.vCode = response.code();
            param.eMsg = response.errorBody().string();
            param.valString = _value;
            EventBus.getDefault().post(param);
        }catch(Exception e){
            ApiErrParam param = new ApiErrParam(_type);
            EventBus.getDefault().post(param);
        }
    }

    /**
     * Builds one `ContentData` from a camera JSON object. The keys `id`, `labelName`,
     * `saveEndDate` and `regDate` must read cleanly, or the method returns null. Once the object
     * exists, every other key is optional and filled in its own `try`, so a bad optional value
     * leaves the object partly filled instead of discarding it.
     */
    public static ContentData parseContentData(JSONObject jobj, boolean isOwner){
        ContentData retParam = null;
        boolean streamStatus = false;
        try {
            // A missing key or a non-string value leaves this false. A trimmed, case-insensitive
            // "on" gives true.
            streamStatus = "on".equalsIgnoreCase(jobj.getString("streamStatus").trim());
        } catch (Exception e){ }

        boolean controlstatus = false;
        try {
            // True for a trimmed "on" or "CS" in any letter case. Everything else, including a
            // missing key, gives false.
            if ("on".equalsIgnoreCase(jobj.getString("controlStatus").trim()) || "CS".equalsIgnoreCase(jobj.getString("controlStatus").trim())) {
                controlstatus = true;
            }
        } catch (Exception e){ }

        boolean streamConfigStatus = false;
        try {
            streamConfigStatus = "on".equalsIgnoreCase(jobj.getString("streamStatusConfig").trim());
        } catch (Exception e){ }

        // When the key is absent, the stored service type is the four-letter text "null", not a
        // null reference. Any comparison elsewhere must use that string.
        String tempServiceType2 = "null";
        try {

            if(jobj.has("serviceType")) {
                tempServiceType2 = jobj.getString("serviceType");
            }
            String tempId = jobj.getString("id");
            String tempName = jobj.getString("labelName");
            String tempThumbnail = "";
            // The thumbnail check searches the serialized JSON text, so the path stays empty
            // unless that substring appears.
            if(jobj.toString().contains("thumbnailPath")){
                tempThumbnail = jobj.getString("thumbnailPath");
            }
            // Unlike the code 17 list, this path has no default end date. A missing or non-numeric
            // `saveEndDate` makes the method return null.
            long tempService = jobj.getLong("saveEndDate");
            Date tempRegDate = new Date();
            // `regDate` must be present. Values of 0 or less fall back to the current time.
            if(jobj.getLong("regDate") > 0){
                tempRegDate = new Date(jobj.getLong("regDate"));
            }

            // The constant `1` and the caller's `isOwner` go into the same positions where code 16
            // passes `2` and `true`, and code 17 passes `3` and `false`.
            retParam = new ContentData(tempId, tempName, tempThumbnail, streamStatus, controlstatus, streamConfigStatus, 1, isOwner, tempServiceType2, tempService, tempRegDate);
        } catch(Exception e){
            // Returning null means a missing required key produces no object at all. Callers must
            // be ready to receive null.
            return null;
        }

        // A missing or non-integer `sharedCount` falls back to 0. The nested `try` returns the
        // object as it stands if even that fallback throws.
        try {
            retParam.setShareCount(jobj.getInt("sharedCount"));
        } catch(Exception e){
            try {
                retParam.setShareCount(0);
            } catch (Exception e2){
                return retParam;
            }
        }
        try {
            try {
                // The end date is stored before `isServiceExpired()` is asked. If the service has
                // expired, `setStateStream(true)` is applied straight away.
                retParam.setCloudEndDate(jobj.getLong("saveEndDate"));
                if(retParam.isServiceExpired()) retParam.setStateStream(true);
            } catch (Exception e1){
                retParam.setCloudEndDate(jobj.getLong("saveEndDate"));
            }
            try {
                if(jobj.toString().contains("serialNo")) {
                    // `serialNo` is used only when its trimmed length is greater than 4. Otherwise
                    // the camera's own id from `getIpcamID()` stands in. For example, "12" gives
                    // the id, and "ABC123" gives "ABC123".
                    if (jobj.getString("serialNo").trim().length() > 4) {
                        retParam.setSerialId(jobj.getString("serialNo"));
                    } else{
                        retParam.setSerialId(retParam.getIpcamID());
                    }
                } else{
                    retParam.setSerialId(retParam.getIpcamID());
                }
            } catch (Exception e1){
                retParam.setSerialId(retParam.getIpcamID());
            }

            try {
                String recType = "";
                if(jobj.has("recordType")) {
                    recType = jobj.getString("recordType");
                }
                // With `recorderType` present, the pair (`recorderType`, `recordType`) is stored.
                // Otherwise the pair is "cvr" with an empty string, and the same fallback applies
                // on any read error.
                if(jobj.has("recorderType")) {
                    retParam.setRecType(jobj.getString("recorderType"), recType);
                } else{
                    retParam.setRecType("cvr", "");
                }
                // Push is turned off only when `recordType` is exactly "live". The comparison is
                // case-sensitive, unlike the on/off checks above, and an absent `recordType`
                // leaves push enabled.
                retParam.setCanUsePush(!recType.equals("live"));
            } catch (Exception e){
                retParam.setRecType("cvr", "");
            }

            try {
                if(jobj.has("targetCount")) {
                    // `targetCount` defaults to 0 when absent. A non-integer value throws and
                    // skips just this setter.
                    retParam.setEnterRegCount(jobj.getInt("targetCount"));
                } else{
                    retParam.setEnterRegCount(0);
                }
            } catch (Exception e){
            }

            try {
                if(jobj.has("bcUUID")) {
                    // The BLE flag needs a trimmed `bcUUID` longer than 4 characters. A shorter
                    // value or a missing key clears the flag.
                    if(jobj.getString("bcUUID").trim().length() > 4){
                        retParam.setUsesBLE(true);
                    } else{
                        retParam.setUsesBLE(false);
                    }
                } else{
                    retParam.setUsesBLE(false);
                }
            } catch (Exception e) {
            }

            // `setSerialID`, with a capital D, is a different setter from `setSerialId` above. It
            // receives the raw `serialNo` whenever the key exists, with no length check or
            // trimming.
            if(jobj.has("serialNo")) {
                retParam.setSerialID(jobj.getString("serialNo"));
            }
            if(jobj.has("isBridgeModeEnabled")) {
                // `getBoolean` throws on a value it cannot read as a boolean. That skips the
                // remaining bridge flag, because these last three steps share the outer catch.
                retParam.setBridgeModeEnabled(jobj.getBoolean("isBridgeModeEnabled"));
            }
            if(jobj.has("isBridgeModeSupport")) {
                retParam.setBridgeModeSupport(jobj.getBoolean("isBridgeModeSupport"));
            }
        } catch(Exception e){
        }

        // Returned even if some optional fields failed to parse, so callers cannot assume every
        // optional setter ran.
        return retParam;
    }

}
