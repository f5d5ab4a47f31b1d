/*
 * Talks to a camera over a BLE GATT link and moves commands and replies through one serialized
 * queue. connect stores the device and callbacks and opens the link. onServicesDiscovered then
 * picks a service and characteristic and chooses the protocol: V2 enables notifications through a
 * descriptor read and then a write, while V1 queues the init commands at once. sendCommend queues
 * commands, and flushCommend writes them one at a time; each write or read completion calls
 * flushCommend again. V2 replies arrive as framed notifications that are rebuilt in a byte buffer,
 * and V1 replies arrive as text from repeated reads. Replies returned by OnDataReceive go back
 * into the queue.
 */
package com.milevo.toastcamcore.hardware.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.command.v1.receiveDataToModel
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.receiveDataToModelV2
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.device.OnDataReceive
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.NOT_READY
import com.milevo.toastcamcore.util.Logger2
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Deque
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicReference

class BluetoothClient {

    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set by connect. The callbacks ask it which services and characteristics to use, which init
     * commands to send, and which protocol applies.
     */
    private val tcDevice = AtomicReference<BluetoothDevice>()

    /**
     * disconnect sets this to null, so later state changes are no longer reported.
     */
    private val onConnectionState = AtomicReference<((ConnectionState) -> Unit)?>()
    private val onDataReceive = AtomicReference<OnDataReceive?>()
    /**
     * gatt and characteristic are non-null only while no write is in flight. They are guarded by
     * this, and sendCommend flushes only when both are set.
     */
    private var gatt: BluetoothGatt? = null
    private var characteristic: BluetoothGattCharacteristic? = null
    /**
     * Holds pending commands in send order. A command whose write could not start is put back at
     * the head.
     */
    private val commendQueue: Deque<BluetoothCommand> by lazy {
        ConcurrentLinkedDeque()
    }

    /**
     * Advances the send loop by one step under the client lock, so sendCommend cannot start a
     * second write between the empty check and the write. With a command queued it marks a write
     * in flight and writes it, and onCharacteristicWrite calls back in.
     */
    private fun flushCommend(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        synchronized(this) {
            if (commendQueue.isEmpty()) {
                this.gatt = gatt
                this.characteristic = characteristic
                Logger2.f("flushCommend : empty queue")
                // Nothing is pending, so the link is marked idle and a read is issued.
                // onCharacteristicRead ends by calling flushCommend again, so reads keep cycling
                // until a command appears.
                gatt.readCharacteristic(characteristic)
            } else {
                // Clearing these marks a write as in flight, so sendCommend only queues until the
                // write completes.
                this.gatt = null
                this.characteristic = null
                Logger2.e("flushCommend : ${commendQueue.peek()::class.java}")
                commendQueue.peek().trace()
                val poll = commendQueue.poll()
                characteristic.value = poll.data
                Logger2.f("flushCommend size : ${commendQueue.size}")
                if (!gatt.writeCharacteristic(characteristic)) {
                    // Not started while another operation is outstanding; the command goes back to
                    // the head of the queue and that operation's completion resumes the loop.
                    commendQueue.offerFirst(poll)
                    this.gatt = gatt
                    this.characteristic = characteristic
                }
            }
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {

        // Holds every GATT handle seen in the connection or discovery callbacks, so dispose can
        // close them all. It is guarded by its own monitor.
        private val connectedList = mutableListOf<BluetoothGatt>()

        // Keeps the discovered services that the device supports. Returns the first one marked
        // major, or else the first supported one, or else null; it also returns null when gatt is
        // null.
        private fun getToastCameraGattService(gatt: BluetoothGatt?): BluetoothGattService? {
            Logger2.g("getToastCameraGattService : 1")
            gatt?.let { g ->
                val allGattServices = g.services.toMutableList().filter { bluetoothGattService ->
                    val supportServiceUuid =
                        tcDevice.get()
                            .supportServiceUuid(bluetoothGattService.uuid.toString())
                    supportServiceUuid
                }
                Logger2.g("getToastCameraGattService : 2 : $allGattServices")
                allGattServices.forEach {
                    if (tcDevice.get().isMajorServiceUuid(it.uuid.toString())) {
                        return it
                    }
                }
                Logger2.g("getToastCameraGattService : 3")
                if (allGattServices.isNotEmpty()) {
                    return allGattServices[0]
                }
                Logger2.g("getToastCameraGattService : 4")
            }
            return null
        }


        // Closes every tracked handle and then forgets them.
        fun dispose() {
            synchronized(connectedList) {
                connectedList.forEach {
                    it.close()
                }
                connectedList.clear()
            }
        }

        private var read: ByteArray? = null
        // Rebuilds V2 frames from notification chunks, with offset counting the valid bytes. If a
        // chunk would run past 8192 bytes, arraycopy throws and the catch discards the whole
        // buffer.
        private val packet = ByteArray(8192)
        private var offset = 0
        // Collects the pieces of a V1 text reply across several reads.
        private var readBuffer = ByteArrayOutputStream()

        // V2 frame layout: FF 55, a 2-byte little-endian length n, a module byte, a command byte,
        // n-3 body bytes, then a checksum. The total size is n+4.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            if (gatt == null || characteristic == null) return

            try {
                val send = characteristic.value.copyOf()

                // byte array copy
                System.arraycopy(send, 0, packet, offset, send.size)
                offset += send.size

                // final byte array size min is 7
                if (offset < 7) {
                    return;
                }
                val b1 = packet[0];
                val b2 = packet[1];
                // A buffer that does not start with FF 55 is dropped whole. The code does not
                // search for a later marker.
                if (b1 != 0xFF.toByte() || b2 != 0x55.toByte()) {
                    Arrays.fill(packet, 0)
                    offset = 0
                    return;
                }
                var idx = 4

                var moduleValue = 0
                var moduleByte: Byte = packet[0 + 4] // header: 4 byte
                moduleValue = moduleByte.toInt() and 0xFF

                // Example: with bytes 05 00 the length is 5 and the total is 9, so the frame
                // covers indices 0 through 8.
                val messageSize = (packet[2].toInt() and 0xFF) + (packet[3].toInt() shl 8 and 0xFF00)
                val totalSize = messageSize + 4 // header: 4 byte


                // A partial frame stays in the buffer, and the next notification appends to it.
                if (totalSize > offset) {
                    // Need more data
                    Logger2.f("Need more data")
                    return
                }

                // The checksum is the byte-wrapped sum of indices 4 through n+2, compared with the
                // byte at n+3. With n = 5 it sums packet[4..7] and compares the result with
                // packet[8].
                var cs: Byte = 0
                var i = idx
                for (a in i..idx + messageSize - 2) {
                    cs = (cs + packet[i++]).toByte()
                }

                // checksum check
                if (cs != packet[idx + messageSize + 1 - 2]) {
                    Logger2.f("Invalid Checksum");
                    Arrays.fill(packet, 0)
                    offset = 0
                    return
                }

                val command = packet[5] // header: 4 byte   + id: 1 byte

                // This equals n-3, the bytes between the command byte and the checksum. For n = 5
                // it copies packet[6..7].
                val bodyLength = (packet[3].toInt() shl 8) + (packet[2].toInt() and 0xff) - 3
                Logger2.f("onCharacteristicChanged: bodyLength: $bodyLength, packetTotalLength: $totalSize, offset: $offset")
                var buffer = ByteBuffer.allocate(bodyLength)
                buffer.put(packet, 6, bodyLength)
                var array = buffer.array()

                // Only replies flagged isResponse are queued back to the camera.
                val data = receiveDataToModelV2(moduleByte, command, array.copyOf())
                val rsp = onDataReceive.get()?.onData(data)
                if (rsp?.isResponse == true) {
                    sendCommend(rsp)
                }

                // offset update
                val remain = offset - totalSize
                // Bytes after this frame start the next one, so they are shifted to the front.
                // Only one frame is parsed per notification, so a second complete frame waits for
                // the next notification.
                if (remain > 0) {
                    System.arraycopy(packet, totalSize, packet, 0, remain)
                    offset = remain
                } else {
                    Arrays.fill(packet, 0)
                    offset = 0
                }

            } catch (e: Throwable) {
                Logger2.d("onCharacteristicChanged> e: $e")
                Arrays.fill(packet, 0)
                offset = 0
            }

        }


        // Handles V1 replies. Text left after removing NOTREADY is appended to readBuffer, and
        // another read is issued at once. A read that leaves nothing means the reply is complete,
        // so the gathered text is decoded and delivered, and then the send loop resumes.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            this.read = characteristic?.value
            Logger2.f("onCharacteristicRead:${String(this.read!!)}/$status")

            val s = String(this.read!!).replace("NOTREADY", "")

            if (s.isNotBlank()) {
                //ready not read 가 두 번으로 나눠서 올 때가 있다
                readBuffer.write(this.read)
                //기다릴 필요가 없으니 다시 호출
                gatt?.readCharacteristic(characteristic)
            } else {
                if (readBuffer.size() != 0) {
                    val read1 = if (readBuffer.size() == 0) {
                        NOT_READY
                    } else {
                        readBuffer.toString()
                    }

                    val data = receiveDataToModel(read1)
                    readBuffer.reset()
                    val rsp = onDataReceive.get()?.onData(data)
                    // Unlike the V2 path, any non-null reply is queued, not only those flagged
                    // isResponse.
                    if (rsp != null) {
                        sendCommend(rsp)
                    }
                }

                //read is completed
                flushCommend(gatt!!, characteristic!!)
            }
        }

        // Each write completion advances the queue whether or not it succeeded; the status is only
        // logged.
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            Logger2.f("onCharacteristicWrite : $status")
            flushCommend(gatt!!, characteristic!!)
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            Logger2.d("onConnectionStateChange : $status -> $newState")
            if (gatt != null) {
                synchronized(connectedList) {
                    if (!connectedList.contains(gatt)) connectedList.add(gatt)
                }
            }
            when (newState) {
                BluetoothProfile.STATE_DISCONNECTED -> {
                    // The state is reported before disconnect() runs, because disconnect() clears
                    // this callback.
                    onConnectionState.get()?.invoke(ConnectionState.DISCONNECTED)
                    disconnect()
                    try {
                        gatt?.discoverServices()
                        gatt?.disconnect()
                    } catch (e: Exception) {

                    }
                }
                BluetoothProfile.STATE_CONNECTED -> {
                    // Service discovery leads to onServicesDiscovered, where the protocol and the
                    // characteristic are chosen.
                    gatt?.discoverServices()
                }
            }
        }

        // Returns without reporting CONNECTED if no supported service or no matching
        // characteristic is found.
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            Logger2.g("onServicesDiscovered : $status")
            val bluetoothGattService =
                getToastCameraGattService(gatt) ?: return
            val characteristic =
                bluetoothGattService.getCharacteristic(UUID.fromString(tcDevice.get().supportCaracteristic(bluetoothGattService.uuid.toString())))
                    ?: return
            tcDevice.get().bleProtocol = BleProtocol.V2
            val trackedGatt = gatt!!
            synchronized(connectedList) {
                if (!connectedList.contains(trackedGatt)) connectedList.add(trackedGatt)
            }
            // A characteristic that supports notification means V2; otherwise the protocol is
            // reset to V1.
            if (tcDevice.get().isCharacteristicNotification(characteristic.uuid.toString())) {
                gatt.setCharacteristicNotification(characteristic, true)
                val descriptor = bluetoothGattService
                    .getCharacteristic(characteristic.uuid)
                    .getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
                // Reading the descriptor first starts a chain of callbacks. onDescriptorRead
                // writes the enable value, and onDescriptorWrite queues the init commands and
                // starts the flush.
                gatt.readDescriptor(descriptor)
            } else {

                tcDevice.get().bleProtocol = BleProtocol.V1
                val initCommand = tcDevice.get().getInitCommand(bluetoothGattService.uuid.toString())
                if (initCommand != null) {
                    initCommand.forEach {
                        sendCommend(it)
                    }
                    val bluetoothGattCharacteristic =
                        characteristic //characteristic 를 write 로 사용한다
                    // For V1 the same characteristic is used both for writes and for polling
                    // reads.
                    flushCommend(gatt, bluetoothGattCharacteristic)
                }
            }

            // For V2 this is reported before the descriptor and init steps have finished.
            onConnectionState.get()?.invoke(ConnectionState.CONNECTED)
        }

        override fun onDescriptorRead(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorRead(gatt, descriptor, status)
            Logger2.f("onDescriptorRead : $status")
            gatt ?: return
            descriptor ?: return
            val characteristic = descriptor.characteristic
            val clientCharacteristicConfig =
                characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
            // The enable value is written regardless of what the read returned.
            clientCharacteristicConfig.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gatt.writeDescriptor(clientCharacteristicConfig)
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            Logger2.f("onDescriptorWrite : $status")
            gatt ?: return
            descriptor ?: return

            // Looks up the init commands again for the chosen service. If there are none, no flush
            // starts here.
            val supportServiceUuid =
                tcDevice.get().getInitCommand(getToastCameraGattService(gatt)?.uuid.toString())
                    ?: return
            supportServiceUuid.forEach {
                sendCommend(it)
            }
            val read = descriptor.characteristic
            flushCommend(gatt, read)
        }
    }

    /**
     * Stores the device and callbacks before connectGatt, so the callbacks can see them.
     * autoConnect is false, and on M and later the LE transport is requested.
     */
    fun connect(
        context: Context,
        device: BluetoothDevice,
        onConnectionState: (ConnectionState) -> Unit,
        onDataReceive: OnDataReceive,
    ) {

        bluetoothAdapter = DiscoverManager.getBluetoothAdapter(context)

        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val remoteDevice = bluetoothManager.adapter.getRemoteDevice(device.macAddress)

        this.onConnectionState.set(onConnectionState)
        this.tcDevice.set(device)
        this.onDataReceive.set(onDataReceive)

        if (remoteDevice != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                remoteDevice.connectGatt(
                    context,
                    false,
                    gattCallback,
                    android.bluetooth.BluetoothDevice.TRANSPORT_LE
                )
            } else {
                remoteDevice.connectGatt(context, false, gattCallback)
            }
        } else {
            // If no remote device is found, DISCONNECTED is reported right away.
            this.onConnectionState.get()?.invoke(ConnectionState.DISCONNECTED)
        }
    }

    /**
     * Clears the state callback first, then closes the tracked handles. Under the lock it clears
     * the idle slot and drops any queued commands.
     */
    fun disconnect() {
        this.onConnectionState.set(null)
        gattCallback.dispose()
        synchronized(this) {
            this.gatt = null
            this.characteristic = null
            commendQueue.clear()
        }
    }

    /**
     * Null is ignored. Every command is queued, but only V2 commands trigger an immediate flush,
     * and only when the link is idle. V1 commands wait for the next read or write completion to
     * pick them up.
     */
    fun sendCommend(commend: BluetoothCommand?) {
        if (commend == null) return
        commendQueue.offer(commend)

        val size = commendQueue.size
        val isV2 = commend.bleProtocol == BleProtocol.V2
        // These flags are read outside the lock and serve only the log line.
        val hasGatt = this.gatt != null
        val hasCharacteristic = this.characteristic != null
        Logger2.f("sendCommend : $size : $isV2 : $hasGatt : $hasCharacteristic")
        if (commend.bleProtocol == BleProtocol.V2) {
            synchronized(this) {
                val gatt = this.gatt
                val characteristic = this.characteristic
                if (gatt != null && characteristic != null)
                    flushCommend(gatt, characteristic)
            }
        }
    }

    /**
     * These are the states passed to the connect callback.
     */
    enum class ConnectionState {
        CONNECTED,
        DISCONNECTED
    }

}
