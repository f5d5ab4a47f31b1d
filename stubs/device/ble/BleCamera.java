package ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cloud.CloudServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for a camera (or IoT hub) on the other end of a Bluetooth LE link, a device the JVM
 * lacks. It advertises its BLE name ("Toastcam_" + serial) to the phone's LE scans, takes GATT
 * connections through Robolectric's Bluetooth shadows, and speaks the framed V2 protocol on one
 * write/notify characteristic. Phone to device: FF 55, length (LE, 2 bytes, command + body +
 * checksum), command, body, checksum (sum of command and body). Device to phone: the same with a
 * result byte after the reply's id. It answers from its own state: an AES challenge keyed by its
 * name before the first welcome, welcome, sound, connection status, the access points it sees,
 * install (Wi-Fi, wired LAN, LTE) and Wi-Fi change. After an install it steps through its
 * connection states; a Wi-Fi install joins only with the access point's password, and a joined
 * camera registers at the stand-in server with the install key (the key's user then owns it).
 * It works on the main looper, with a second between its steps.
 */
public final class BleCamera {
    static final UUID SERVICE = UUID.fromString("0000fc00-0000-1000-8000-00805f9b34fb");
    static final UUID CHARACTERISTIC = UUID.fromString("0000fd00-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Status states, in the order of their codes. */
    public static final int IDLE = 0, CONNECTING = 1, CONNECTED = 2, CONNECT_ERROR = 3, REGISTERING = 4,
            REGISTERED = 5, REGISTER_ERROR = 6;
    /** Links, by the codes of the protocol. */
    public static final int LAN = 1, WIFI = 2, LTE = 4;

    public final String serialNo;
    public final String label;
    public final BluetoothDevice device;
    /** The link the device is attached to (a cable, a SIM) or installs by default. */
    public int network = WIFI;
    /** The access points it sees: ssid to {security code, signal, password}. */
    private final Map<String, Object[]> aps = new LinkedHashMap<>();
    public int soundsPlayed;
    public String ssid;
    /** The last install or network-change request as the device read it. */
    public JsonNode lastRequest;
    public int status = IDLE;

    private final CloudServer server;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private boolean on = true;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic characteristic;
    private byte[] challenge;
    private boolean authenticated;
    private int steps;

    public BleCamera(CloudServer server, String mac, String serialNo, String label) {
        this.server = server;
        this.serialNo = serialNo;
        this.label = label;
        device = adapter().getRemoteDevice(mac);
        shadowOf(device).setName("Toastcam_" + serialNo);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        main.post(this::advertise);
    }

    /** An access point in the device's reach. */
    public BleCamera ap(String name, int security, int signal, String password) {
        aps.put(name, new Object[] {security, signal, password});
        return this;
    }

    /** Switched off: no more advertising or answers. */
    public void off() {
        on = false;
    }

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private void advertise() {
        if (!on) return;
        BluetoothLeScanner scanner = adapter().isEnabled() ? adapter().getBluetoothLeScanner() : null;
        if (scanner != null) {
            for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                        new ScanResult(device, null, -55, SystemClock.elapsedRealtimeNanos()));
            }
        }
        main.postDelayed(this::advertise, 1000);
    }

    /** A phone opened a GATT connection: the device's service, then the link comes up. */
    private void accept(BluetoothGatt gatt) {
        if (!on) return;
        this.gatt = gatt;
        phone = shadowOf(gatt).getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
        shadowOf(gatt).setGattCallback(new Link());
        authenticated = false;
        status = IDLE;
        main.post(() -> shadowOf(gatt).notifyConnection(device.getAddress()));
    }

    /** Sits between the GATT shadow and the phone's callback, to read what the phone writes. */
    private final class Link extends BluetoothGattCallback {
        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { phone.onConnectionStateChange(g, status, state); }
        @Override public void onServicesDiscovered(BluetoothGatt g, int status) { phone.onServicesDiscovered(g, status); }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) { phone.onDescriptorRead(g, d, status); }
        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { phone.onDescriptorWrite(g, d, status); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { phone.onCharacteristicRead(g, c, status); }

        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] frame = c.getValue().clone();
            phone.onCharacteristicWrite(g, c, status);
            main.post(() -> receive(frame));
        }
    }

    private void receive(byte[] f) {
        if (!on || shadowOf(gatt).isClosed()) return;
        int length = (f[2] & 0xFF) | (f[3] & 0xFF) << 8;
        byte sum = 0;
        for (int i = 4; i < f.length - 1; i++) sum += f[i];
        if ((f[0] & 0xFF) != 0xFF || f[1] != 0x55 || length + 4 != f.length || sum != f[f.length - 1]) return;
        byte[] body = Arrays.copyOfRange(f, 5, f.length - 1);
        switch (f[4] & 0xFF) {
            case 0x01:
                if (!authenticated) {
                    challenge();
                } else {
                    reply(0x02, 0);
                    reply(0x06, 0, network, status);
                }
                break;
            case 0x22:
                authenticated = Arrays.equals(body, challenge);
                reply(0x23, authenticated ? 0 : 1);
                break;
            case 0x03:
                soundsPlayed++;
                reply(0x04, 0);
                break;
            case 0x05:
                reply(0x06, 0, network, status);
                break;
            case 0x07: {
                ObjectNode list = json.createObjectNode();
                aps.forEach((name, ap) -> list.withArrayProperty("wl").addObject()
                        .put("id", name).put("t", (int) ap[0]).put("s", (int) ap[1]));
                notify(0x08, 0, list.toString().getBytes(StandardCharsets.UTF_8));
                break;
            }
            case 0x09:
            case 0x0B:
                install(read(body), (f[4] & 0xFF) == 0x09);
                break;
            default:
        }
    }

    /** The challenge: a random text, AES-encrypted under the SHA-256 of the name's serial part. */
    private void challenge() {
        try {
            challenge = new byte[16];
            byte[] iv = new byte[16];
            random.nextBytes(challenge);
            random.nextBytes(iv);
            byte[] key = MessageDigest.getInstance("SHA-256").digest(serialNo.getBytes(StandardCharsets.UTF_8));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            payload.write(iv);
            payload.write(aes.doFinal(challenge));
            frame(0x21, payload.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonNode read(byte[] body) {
        try {
            return json.readTree(body);
        } catch (java.io.IOException e) {
            return json.createObjectNode();
        }
    }

    /** Install (add) or network change: joins the link asked for, then registers with the key. */
    private void install(JsonNode request, boolean add) {
        lastRequest = request;
        reply(add ? 0x0A : 0x0C, 0);
        int link = request.path("n").asInt();
        boolean joins;
        if (link == WIFI) {
            String name = decode(request.at("/w/s").asText());
            Object[] ap = aps.get(name);
            joins = ap != null && ap[2].equals(decode(request.at("/w/p").asText()));
            if (joins) ssid = name;
        } else {
            joins = link == network;
        }
        String key = request.at("/u/k").asText(null);
        steps = 0;
        step(link, CONNECTING);
        if (!joins) {
            step(link, CONNECT_ERROR);
            return;
        }
        step(link, CONNECTED);
        step(link, REGISTERING);
        main.postDelayed(() -> {
            if (!on) return;
            int result = register(add, key, link, request);
            status = result;
            reply(0x06, 0, link, result);
        }, ++steps * 1000L);
    }

    private int register(boolean add, String key, int link, JsonNode request) {
        synchronized (server) {
            try {
                if (add) server.cameraOnline(key, "new-" + serialNo, serialNo, label);
            } catch (IllegalArgumentException e) {
                return REGISTER_ERROR;
            }
            // the camera reports the network it is on: its address (static as asked, else from DHCP), the Wi-Fi
            JsonNode fixed = request.at("/e/adt");
            boolean dhcp = fixed.path("t").asInt(1) != 2;
            ObjectNode network = json.createObjectNode().put("controlStatus", "on")
                    .put("networkActive", link == WIFI ? 2 : link == LAN ? 4 : 1).put("ipMode", dhcp ? "dhcp" : "static")
                    .put("localIp", dhcp ? "192.168.0.23" : fixed.path("ip").asText())
                    .put("subnetmask", dhcp ? "255.255.255.0" : fixed.path("sn").asText())
                    .put("gateway", dhcp ? "192.168.0.1" : fixed.path("gw").asText());
            if (link == WIFI) network.put("ssid", ssid);
            for (JsonNode c : server.state().withArrayProperty("cameras")) {
                if (!serialNo.equals(c.path("serialNo").asText())) continue;
                ((ObjectNode) c).set("networkConfig", network);
                if (link == WIFI) ((ObjectNode) (c.has("config") ? c.get("config") : c)).put("ssid", ssid);
            }
            return REGISTERED;
        }
    }

    private void step(int link, int state) {
        main.postDelayed(() -> {
            if (!on) return;
            status = state;
            reply(0x06, 0, link, state);
        }, ++steps * 1000L);
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private void reply(int id, int result, int... body) {
        byte[] bytes = new byte[body.length];
        for (int i = 0; i < body.length; i++) bytes[i] = (byte) body[i];
        notify(id, result, bytes);
    }

    private void notify(int id, int result, byte[] body) {
        byte[] rest = new byte[body.length + 1];
        rest[0] = (byte) result;
        System.arraycopy(body, 0, rest, 1, body.length);
        frame(id, rest);
    }

    /** One frame, sent as notifications of at most 20 bytes (the default ATT payload). */
    private void frame(int id, byte[] rest) {
        if (!on || gatt == null || shadowOf(gatt).isClosed()) return;
        byte[] f = new byte[rest.length + 6];
        int length = rest.length + 2;
        f[0] = (byte) 0xFF;
        f[1] = 0x55;
        f[2] = (byte) length;
        f[3] = (byte) (length >> 8);
        f[4] = (byte) id;
        System.arraycopy(rest, 0, f, 5, rest.length);
        byte sum = 0;
        for (int i = 4; i < f.length - 1; i++) sum += f[i];
        f[f.length - 1] = sum;
        for (int from = 0; from < f.length; from += 20) {
            characteristic.setValue(Arrays.copyOfRange(f, from, Math.min(f.length, from + 20)));
            phone.onCharacteristicChanged(gatt, characteristic);
        }
    }
}
