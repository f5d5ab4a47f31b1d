package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Robolectric's GATT shadow completes descriptor writes but not descriptor reads (the framework's
 * read needs the Bluetooth service, which the JVM lacks). This one completes a read the way the
 * shadow completes a write: the callback gets the descriptor with GATT_SUCCESS.
 * Tests that talk to a {@link BleCamera} name it in {@code @Config(shadows = ...)}.
 */
@Implements(BluetoothGatt.class)
public class ShadowGattDescriptorRead extends ShadowBluetoothGatt {
    @RealObject private BluetoothGatt gatt;

    @Implementation
    protected boolean readDescriptor(BluetoothGattDescriptor descriptor) {
        if (getGattCallback() == null || descriptor.getCharacteristic() == null) return false;
        getGattCallback().onDescriptorRead(gatt, descriptor, BluetoothGatt.GATT_SUCCESS);
        return true;
    }
}
