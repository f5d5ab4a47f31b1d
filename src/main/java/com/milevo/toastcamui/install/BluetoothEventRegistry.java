/*
 * Declares where UI code registers reactions to incoming Bluetooth responses. Each setter takes a
 * nullable function, one setter per response kind, that receives a parsed response and returns a
 * BluetoothCommand. The first group of setters is typed on the general BluetoothResponse, and the
 * later setter is typed on ConStatusResponse. findCallback is the lookup side: given a received
 * model object, it hands back the function to apply to it.
 */
package com.milevo.toastcamui.install;

import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand;
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse;
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BluetoothEventRegistry {

    // version 1

    void setStatusCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> statusCallback);

    void setChangelCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> statusCallback);

    void setDownloadCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> downloadCallback);

    void setInstallCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> installCallback);

    void setDeviceInfoCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> deviceINfoCallback);

    void setFirmwareCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> firmwareCallback);

    void setVersionCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> firmwareCallback);

    void setWiFiResultCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> wifiResultCallback);

    void setSettingCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> settingCallback);

    void setResetCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> resetCallback);

    // version 2

    void setConStatusCallback(
        @Nullable
        Function1<? super ConStatusResponse, ? extends BluetoothCommand> conStatusCallback);

    /**
     * Takes the received model as a plain Object and may return null, so callers must check the
     * result before applying it to the model.
     */
    @Nullable
    Function1<BluetoothResponse, BluetoothCommand> findCallback(@NotNull Object model);

}
