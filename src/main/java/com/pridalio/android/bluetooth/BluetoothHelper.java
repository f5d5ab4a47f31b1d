/*
 * Wraps the default Bluetooth adapter behind static calls. isBluetoothEnabled checks that an
 * adapter exists and is switched on. getPairedDevices wraps each bonded device in a
 * BluetoothDeviceInfo whose getters forward to the platform device. BluetoothProvider checks the
 * permission and enablement first, then reads the paired set.
 */
package com.pridalio.android.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BluetoothHelper {

    private BluetoothHelper() {
        // No instances are allowed.
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth hardware gets a null adapter here, so that case reports false
        // instead of throwing.
        return adapter != null && adapter.isEnabled();
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public static Set<BluetoothDeviceInfo> getPairedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null, not an empty set, covers a missing adapter and a bonded list that is null or
        // empty, so callers must test for null.
        if (adapter == null) {
            return null;
        }

        Set<BluetoothDevice> src = adapter.getBondedDevices();
        if (src == null || src.isEmpty()) {
            return null;
        }

        // BluetoothDeviceInfo keeps identity equality, so each bonded device adds exactly one
        // entry and the result has the size of the source set.
        Set<BluetoothDeviceInfo> dst = new HashSet<>();
        for (BluetoothDevice pairedDevice : src) {
            dst.add(new BluetoothDeviceInfo(pairedDevice));
        }

        // The set is returned read-only, so adding to it throws UnsupportedOperationException.
        return Collections.unmodifiableSet(dst);
    }

    public static class BluetoothDeviceInfo {
        private final BluetoothDevice device;

        private BluetoothDeviceInfo(@NonNull BluetoothDevice device) {
            this.device = device;
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        public int getDeviceClass2() {
            return device.getBluetoothClass().getDeviceClass();
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        public int getMajorDeviceClass2() {
            return device.getBluetoothClass().getMajorDeviceClass();
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        public ParcelUuid[] getUuids() {
            return device.getUuids();
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        public String getName() {
            return device.getName();
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        public int getType() {
            return device.getType();
        }

        public String getAddress() {
            return device.getAddress();
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        public int getBondState() {
            return device.getBondState();
        }
    }
}
