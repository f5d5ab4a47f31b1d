/*
 * Turns the paired Bluetooth devices into one string, or null when the permission is missing,
 * Bluetooth is off or nothing is paired. Each device becomes five comma-separated fields: name,
 * type, device class, major class and bond state. Devices are joined with '|'.
 */
package com.pridalio.android.collector.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import app.support.PermissionUtils;

import com.pridalio.android.bluetooth.BluetoothHelper;

import java.util.Set;

class BluetoothProvider implements DataProvider {
    private static final char RECORD_SEPARATOR = '|';
    private static final char ITEM_SEPARATOR = ';';
    private static final char FIELD_SEPARATOR = ',';

    @NonNull
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    private Object formatDevices(@NonNull Set<BluetoothHelper.BluetoothDeviceInfo> devices) {
        StringBuilder sb = new StringBuilder();
        for (BluetoothHelper.BluetoothDeviceInfo device : devices) {
            String name = device.getName();
            if (name != null) {
                // Commas in a name become ';', so each device keeps exactly five comma fields. A
                // null name is written as "null".
                name = name.replace(FIELD_SEPARATOR, ITEM_SEPARATOR);
            }

            // Example: a device named "A,B" with values 1, 7, 3 and 12 gives "A;B,1,7,3,12|".
            sb.append(name)
                    .append(FIELD_SEPARATOR)
                    .append(device.getType())
                    .append(FIELD_SEPARATOR)
                    .append(device.getDeviceClass2())
                    .append(FIELD_SEPARATOR)
                    .append(device.getMajorDeviceClass2())
                    .append(FIELD_SEPARATOR)
                    .append(device.getBondState())
                    .append(RECORD_SEPARATOR);
        }

        // Drops the '|' after the last device; the length check covers an empty set.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * The lint warning is suppressed because the first step below checks the permission at
     * runtime.
     */
    @SuppressLint("MissingPermission")
    @Override
    public Object collect(@NonNull Context context) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.BLUETOOTH)) {
            return null;
        }

        if (!BluetoothHelper.isBluetoothEnabled()) {
            return null;
        }

        Set<BluetoothHelper.BluetoothDeviceInfo> devices = BluetoothHelper.getPairedDevices();
        // getPairedDevices reports no devices as null, but an empty set is rejected as well.
        if (devices == null || devices.isEmpty()) {
            return null;
        }

        return formatDevices(devices);
    }
}
