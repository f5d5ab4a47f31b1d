/*
 * Network contract for access tracking. Fetching access points reports through success and failure
 * callbacks, while inserting a log and comparing an IP return Retrofit calls that the caller must
 * execute or enqueue.
 */
package com.milevo.toastcamcore.access;

import com.milevo.toastcamcore.access.model.BeaconItem;
import com.milevo.toastcamcore.access.store.AccessLog;
import com.milevo.toastcamcore.net.model.AccessPoint;
import com.milevo.toastcamcore.net.model.CompareIp;
import com.milevo.toastcamcore.net.model.StaffAccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public interface AccessApi {
    void fetchAccessPoints(@NotNull Function1<? super AccessPoint, Unit> onSuccess, @NotNull Function1<? super Throwable, Unit> onFailure);

    @NotNull
    Call<StaffAccess> insertLog(@NotNull AccessLog accessLog);

    @NotNull
    Call<CompareIp> compareIp(@NotNull BeaconItem beaconItem);
}
