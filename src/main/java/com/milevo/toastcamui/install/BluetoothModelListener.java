/*
 * Stores callbacks for three Bluetooth result model classes in the listener table that
 * getListeners exposes. The Changel, install and WiFi result setters store their function under
 * ChangelResultModel, InstallResultModel and WiFiModel. The raw Function1 casts drop the wildcard
 * generics so that a callback typed on a supertype of BluetoothResponse can be stored.
 */
package com.milevo.toastcamui.install;

import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand;
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse;
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.ChangelResultModel;
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.InstallResultModel;
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.WiFiModel;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

/**
 * Only these three setters are overridden here; every other registry setter keeps the base class
 * behaviour.
 */
final class BluetoothModelListener extends BluetoothBaseEventListener {
    public BluetoothModelListener() {
    }

    @Override
    public void setChangelCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> callback) {
        getListeners().put(ChangelResultModel.class, (Function1) callback);
    }

    @Override
    public void setInstallCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> callback) {
        getListeners().put(InstallResultModel.class, (Function1) callback);
    }

    @Override
    public void setWiFiResultCallback(
        @Nullable
        Function1<? super BluetoothResponse, ? extends BluetoothCommand> callback) {
        getListeners().put(WiFiModel.class, (Function1) callback);
    }

}
