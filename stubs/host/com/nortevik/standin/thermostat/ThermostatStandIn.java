/*
 * Stand-in for the AST110 thermostat's BLE config service: the Bluetooth LE device the app finds by scanning and
 * puts on Wi-Fi (BleGuideActivity / NetConfigActivity). It lives on Robolectric's Bluetooth shadows: its
 * advertisement is a ShadowBluetoothLeScanner scan result, its GATT server is what the ShadowBluetoothGatt of each
 * connection discovers, and it answers the frames the app writes with notifications posted to the main looper.
 * Written from the app's side of the protocol (lib.ble.model.BleCommand, app.netconfig.ble.*, app.ble.config.*,
 * com.nortevik.arize.netconfig.model.*, app.wifi.crypto.*; notes in shared/survey/ble.md sections 2 and 4), not
 * from the thermostat's code.
 *
 * Advertisement (legacy, 31 bytes at most): flags (0x02 0x01 0x06), complete local name "AST110", and
 * manufacturer-specific data under company id 0xFFFF (little-endian in the record: FF FF), 5 bytes:
 *   [deviceModel lo][deviceModel hi][configCmd][configVersion][configStatus]
 * deviceModel 3329 (0x0D01 -> 01 0D), configCmd 0x01, configVersion 0x01, configStatus 1 (waiting for a Wi-Fi
 * config; 0 once configured).
 *
 * GATT: service 0000fff0-0000-1000-8000-00805f9b34fb with the write characteristic ...fff2 (write, write without
 * response) and the notify characteristic ...fff1 (notify, with the CCCD 0x2902).
 *
 * Frame, both directions (lengths and op codes little-endian):
 *   0xA5 | flag | sequence | length lo | length hi (= 4 + payload bytes) | checksum (sum of all frame bytes
 *   % 256 == 0xFF) | version 1 | opCode lo | opCode hi | status 0 | payload (AES-encrypted JSON object text)
 * flag: bits 0-4 frame type (2), 0x20 the receiver must acknowledge, 0x40 acknowledgement. The app's writes come
 * in MTU-sized pieces and are put together again by their length; the answers are split to the MTU the app asked
 * for (MTU - 3 bytes a notification).
 *
 * Conversation: 0x8000 key exchange (request under AesCipher.defaultCipher with the app's RSA public key, X.509,
 * Base64; reply {"key","iv"}, each RSA-encrypted with that key and Base64 encoded, under the same default cipher;
 * then both sides switch to the new AES key/iv), 0x8010 device info, 0x8011 Wi-Fi list (page of the networks set
 * around the thermostat), 0x8012 Wi-Fi config (answered at once with 0x8012, then 0x8014 progress reports and a
 * 0x8013 result {"err","description"} computed from the SSID and password sent against those networks; the
 * reports ask for an acknowledgement, flag 0x22). Replies carry the request's sequence number and flag 0x02.
 * Each connection starts with the default cipher. What the thermostat received is recorded for the tests.
 */
package com.nortevik.standin.thermostat;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.wifi.crypto.AesCipher;
import com.nortevik.wificonfig.model.ConfigResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

public final class ThermostatStandIn {

    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Manufacturer-data company id of the advertisement (the id the Bluetooth SIG keeps for tests). */
    public static final int COMPANY_ID = 0xFFFF;
    public static final int MODEL_AST110 = 3329;
    public static final int CONFIG_CMD = 0x01;
    public static final int CONFIG_VERSION = 0x01;

    public static final int OP_KEY_EXCHANGE = 0x8000;
    public static final int OP_QUERY_INFO = 0x8010;
    public static final int OP_QUERY_WIFI_LIST = 0x8011;
    public static final int OP_SEND_CONFIG_INFO = 0x8012;
    public static final int OP_CONFIG_RESULT_REPORT = 0x8013;
    public static final int OP_CONNECT_INFO_REPORT = 0x8014;
    public static final int OP_CANCEL_CONFIG = 0x8016;

    private static final int HEADER = 0xA5;
    private static final int TYPE = 0x02;
    private static final int FLAG_NEED_ACK = 0x20;
    private static final int FLAG_ACK = 0x40;
    private static final int VERSION = 0x01;
    private static final int PAGE_SIZE = 10;
    /** ATT header of a notification: what an MTU leaves for the value is MTU - 3. */
    private static final int ATT_HEADER = 3;

    /** A network around the thermostat. auth 0 = open (any password is accepted). RSSI in dBm. */
    public static final class Network {
        public final String ssid;
        public final String password;
        public final int auth;
        public final int rssi;
        public final int chan;

        public Network(String ssid, String password, int auth, int rssi, int chan) {
            this.ssid = ssid;
            this.password = password;
            this.auth = auth;
            this.rssi = rssi;
            this.chan = chan;
        }
    }

    /**
     * A frame the thermostat received: its header fields and the decrypted payload text (null when there was no
     * payload or it could not be decrypted). ack = it was an acknowledgement (flag 0x40).
     */
    public record Frame(int flag, int sequence, int opCode, int status, boolean ack, String payload) {
    }

    /** A Wi-Fi config (0x8012) the thermostat received, with the result it computed (ConfigResult code). */
    public record ReceivedConfig(String ssid, String password, int chan, String configKey, String serverDN,
                                 int priority, int resultCode) {
    }

    private final String address;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final List<Network> networks = new CopyOnWriteArrayList<>();
    private final List<Frame> frames = new CopyOnWriteArrayList<>();
    private final List<ReceivedConfig> configs = new CopyOnWriteArrayList<>();
    private final List<BluetoothGatt> connections = new CopyOnWriteArrayList<>();

    private volatile int configStatus = 1;
    private volatile String cid = "AST110C0FFEE01";
    private volatile String firmVersion = "1.0.3";
    private volatile int rssi = -52;
    private volatile long stepDelayMillis = 300;
    private volatile String joinedSsid;
    /** The largest MTU the thermostat agrees to (the app asks for more; the link runs at the smaller one). */
    private volatile int maxMtu = 517;
    /** The next reply goes out with a wrong checksum (as if garbled over the air). */
    private volatile boolean garbleNextReply;

    /** The link the app has open (one at a time, as the real thermostat). */
    private Link link;

    public ThermostatStandIn(String address) {
        this.address = address;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName("AST110");
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
    }

    // ---------------------------------------------------------------- set-up

    public ThermostatStandIn addNetwork(String ssid, String password, int auth, int rssi, int chan) {
        networks.add(new Network(ssid, password, auth, rssi, chan));
        return this;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public void setIdentity(String cid, String firmVersion) {
        this.cid = cid;
        this.firmVersion = firmVersion;
    }

    /** Time between the progress reports of a Wi-Fi config (main-looper time). */
    public void setStepDelayMillis(long millis) {
        this.stepDelayMillis = millis;
    }

    /**
     * Starts advertising: the phone's LE scanner (Bluetooth must be on) reports the thermostat to each scan from
     * now on.
     */
    public ThermostatStandIn powerOn() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            throw new IllegalStateException("Bluetooth is off: no LE scanner to advertise to");
        }
        shadowOf(scanner).addScanResult(scanResult());
        return this;
    }

    /** The advertisement bytes (see the top of this file). */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);
        byte[] name = "AST110".getBytes(StandardCharsets.US_ASCII);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        out.write(8);
        out.write(0xFF);
        out.write(COMPANY_ID & 0xFF);
        out.write(COMPANY_ID >> 8);
        out.write(MODEL_AST110 & 0xFF);
        out.write(MODEL_AST110 >> 8);
        out.write(CONFIG_CMD);
        out.write(CONFIG_VERSION);
        out.write(configStatus);
        return out.toByteArray();
    }

    public ScanResult scanResult() {
        return new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), rssi,
                SystemClock.elapsedRealtimeNanos());
    }

    /** Caps the MTU of later links (23 = the BLE minimum: 20 bytes a piece). */
    public ThermostatStandIn setMaxMtu(int maxMtu) {
        this.maxMtu = maxMtu;
        return this;
    }

    /** Sends the next reply with a wrong checksum; the app must drop it (and ask again). */
    public void garbleNextReply() {
        garbleNextReply = true;
    }

    /** The thermostat goes out of reach: the open link drops (the app sees it disconnected). */
    public void dropLink() {
        Link current;
        synchronized (this) {
            current = link;
        }
        if (current != null && current.alive()) {
            shadowOf(current.gatt).notifyDisconnection(address);
        }
    }

    // ---------------------------------------------------------------- what happened

    public BluetoothDevice device() {
        return device;
    }

    public String address() {
        return address;
    }

    public String cid() {
        return cid;
    }

    public int configStatus() {
        return configStatus;
    }

    /** The network the thermostat joined with the last successful config, or null. */
    public String joinedSsid() {
        return joinedSsid;
    }

    public List<Network> networks() {
        return Collections.unmodifiableList(networks);
    }

    public List<Frame> frames() {
        return Collections.unmodifiableList(frames);
    }

    public List<Frame> frames(int opCode) {
        List<Frame> result = new ArrayList<>();
        for (Frame frame : frames) {
            if (frame.opCode() == opCode) {
                result.add(frame);
            }
        }
        return result;
    }

    public List<ReceivedConfig> configs() {
        return Collections.unmodifiableList(configs);
    }

    /** The GATT connections the app opened to the thermostat. */
    public List<BluetoothGatt> connections() {
        return Collections.unmodifiableList(connections);
    }

    public synchronized boolean isConnected() {
        return link != null && link.alive();
    }

    // ---------------------------------------------------------------- GATT

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);

        Link newLink = new Link(gatt, shadow.getGattCallback(), notify);
        shadow.setGattCallback(newLink);
        synchronized (this) {
            if (link != null) {
                link.closed = true;
            }
            link = newLink;
        }
        connections.add(gatt);
        // the link comes up a moment later, as over the air
        main.post(() -> shadow.notifyConnection(address));
    }

    /**
     * One GATT connection: stands between the shadow and the app's callback, sees each write of the app (the
     * shadow calls back at once, inside the write; the app's callback gets it posted, as from the stack) and
     * sends the thermostat's notifications.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        volatile boolean closed;
        volatile int mtu = 23;
        volatile AesCipher session;
        int reportSequence = 0x80;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }

        /** Up until the app disconnects or closes its BluetoothGatt (closing drops the link too). */
        boolean alive() {
            return !closed && !shadowOf(gatt).isClosed();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                closed = true;
                main.removeCallbacksAndMessages(this);
            }
            main.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            byte[] chunk = value == null ? new byte[0] : value.clone();
            main.post(() -> app.onCharacteristicWrite(g, characteristic, status));
            if (WRITE_UUID.equals(characteristic.getUuid())) {
                onWritten(chunk);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> app.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status,
                                     byte[] value) {
            main.post(() -> app.onDescriptorRead(g, descriptor, status, value));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            main.post(() -> app.onCharacteristicRead(g, characteristic, value, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int asked, int status) {
            int newMtu = Math.min(asked, maxMtu);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = newMtu;
            }
            main.post(() -> app.onMtuChanged(g, newMtu, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
            main.post(() -> app.onReadRemoteRssi(g, value, status));
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            main.post(() -> app.onReliableWriteCompleted(g, status));
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            main.post(() -> app.onPhyUpdate(g, txPhy, rxPhy, status));
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            main.post(() -> app.onPhyRead(g, txPhy, rxPhy, status));
        }

        @Override
        public void onServiceChanged(BluetoothGatt g) {
            main.post(() -> app.onServiceChanged(g));
        }

        /** Puts the app's pieces together to frames (by the length field) and handles each whole frame. */
        private void onWritten(byte[] chunk) {
            List<byte[]> whole = new ArrayList<>();
            synchronized (pending) {
                pending.write(chunk, 0, chunk.length);
                byte[] buffer = pending.toByteArray();
                int start = 0;
                while (true) {
                    while (start < buffer.length && (buffer[start] & 0xFF) != HEADER) {
                        start++;
                    }
                    if (buffer.length - start < 6) {
                        break;
                    }
                    int length = (buffer[start + 3] & 0xFF) | ((buffer[start + 4] & 0xFF) << 8);
                    int total = length + 6;
                    if (buffer.length - start < total) {
                        break;
                    }
                    whole.add(Arrays.copyOfRange(buffer, start, start + total));
                    start += total;
                }
                pending.reset();
                pending.write(buffer, start, buffer.length - start);
            }
            for (byte[] frame : whole) {
                onFrame(frame);
            }
        }

        private void onFrame(byte[] frame) {
            int sum = 0;
            for (byte b : frame) {
                sum += b & 0xFF;
            }
            if (frame.length < 10 || sum % 256 != 0xFF) {
                return;
            }
            int flag = frame[1] & 0xFF;
            int sequence = frame[2] & 0xFF;
            int opCode = (frame[7] & 0xFF) | ((frame[8] & 0xFF) << 8);
            int status = frame[9] & 0xFF;
            boolean ack = (flag & FLAG_ACK) != 0;
            byte[] encrypted = Arrays.copyOfRange(frame, 10, frame.length);
            AesCipher cipher = opCode == OP_KEY_EXCHANGE || session == null ? AesCipher.defaultCipher : session;
            String payload = null;
            if (encrypted.length > 0) {
                byte[] plain = cipher.decrypt(encrypted);
                payload = plain == null ? null : new String(plain, StandardCharsets.UTF_8);
            }
            frames.add(new Frame(flag, sequence, opCode, status, ack, payload));
            if (ack) {
                return;
            }
            try {
                JSONObject json = payload == null ? new JSONObject() : new JSONObject(payload);
                switch (opCode) {
                    case OP_KEY_EXCHANGE -> keyExchange(sequence, json);
                    case OP_QUERY_INFO -> reply(sequence, OP_QUERY_INFO, deviceInfo());
                    case OP_QUERY_WIFI_LIST -> reply(sequence, OP_QUERY_WIFI_LIST, wifiPage(json.optInt("page", 1)));
                    case OP_SEND_CONFIG_INFO -> wifiConfig(sequence, json);
                    case OP_CANCEL_CONFIG -> main.removeCallbacksAndMessages(this);
                    default -> {
                        // an op code the thermostat does not serve: no answer
                    }
                }
            } catch (JSONException | RuntimeException e) {
                // a frame it can't read: no answer
            }
        }

        private void keyExchange(int sequence, JSONObject request) throws JSONException {
            byte[] key = new byte[16];
            byte[] iv = new byte[16];
            random.nextBytes(key);
            random.nextBytes(iv);
            PublicKey publicKey;
            String encryptedKey;
            String encryptedIv;
            try {
                byte[] encoded = Base64.getDecoder().decode(request.getString("key"));
                publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
                encryptedKey = Base64.getEncoder().encodeToString(rsa(publicKey, key));
                encryptedIv = Base64.getEncoder().encodeToString(rsa(publicKey, iv));
            } catch (Exception e) {
                return;
            }
            JSONObject answer = new JSONObject();
            answer.put("key", encryptedKey);
            answer.put("iv", encryptedIv);
            send(TYPE, sequence, OP_KEY_EXCHANGE, AesCipher.defaultCipher.encrypt(bytes(answer)));
            session = new AesCipher(key, iv, "AES/CBC/PKCS7Padding");
        }

        private JSONObject deviceInfo() throws JSONException {
            JSONObject info = new JSONObject();
            info.put("firmVersion", firmVersion);
            info.put("deviceType", "AST110");
            info.put("cid", cid);
            info.put("networkStatus", joinedSsid == null ? 0 : 1);
            info.put("accountId", "");
            info.put("deviceMac", address);
            info.put("deviceRegion", "US");
            return info;
        }

        private JSONObject wifiPage(int page) throws JSONException {
            List<Network> sorted = new ArrayList<>(networks);
            sorted.sort((a, b) -> Integer.compare(b.rssi, a.rssi));
            int totalPage = Math.max(1, (sorted.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            int current = Math.min(Math.max(page, 1), totalPage);
            JSONArray list = new JSONArray();
            int from = (current - 1) * PAGE_SIZE;
            for (int i = from; i < Math.min(sorted.size(), from + PAGE_SIZE); i++) {
                Network network = sorted.get(i);
                JSONObject item = new JSONObject();
                item.put("SSID", network.ssid);
                item.put("AUTH", network.auth);
                item.put("RSSI", network.rssi);
                list.put(item);
            }
            if (list.length() == 0) {
                // an empty page, as the device marks it
                JSONObject item = new JSONObject();
                item.put("SSID", "");
                item.put("AUTH", 0);
                item.put("RSSI", 0);
                list.put(item);
            }
            JSONObject answer = new JSONObject();
            answer.put("result", 1);
            answer.put("totalPage", totalPage);
            answer.put("currentPage", current);
            answer.put("wifiList", list);
            return answer;
        }

        private void wifiConfig(int sequence, JSONObject request) throws JSONException {
            String ssid = request.optString("wifiSSID", "");
            String password = request.optString("wifiPassword", "");
            String configKey = request.optString("configKey", "");
            String serverDN = request.optString("serverDN", "");
            Network network = null;
            for (Network candidate : networks) {
                if (candidate.ssid.equals(ssid)) {
                    network = candidate;
                }
            }
            ConfigResult result;
            if (ssid.isEmpty()) {
                result = ConfigResult.ERR_CONFIG_WIFI_SSID_MISSED;
            } else if (configKey.isEmpty()) {
                result = ConfigResult.ERR_CONFIG_CONFIGKEY_MISSED;
            } else if (serverDN.isEmpty()) {
                result = ConfigResult.ERR_CONFIG_SERVER_DOMAIN_MISSED;
            } else if (network == null) {
                result = ConfigResult.ERR_CONFIG_NO_AP_FOUND;
            } else if (network.auth != 0 && !network.password.equals(password)) {
                result = ConfigResult.ERR_CONFIG_WRONG_PASSWORD;
            } else {
                result = ConfigResult.CONFIG_NET_SUCCESS;
            }
            configs.add(new ReceivedConfig(ssid, password, request.optInt("chan", 0), configKey, serverDN,
                    request.optInt("priority", 0), result.getCode()));

            JSONObject received = new JSONObject();
            received.put("configKey", configKey);
            reply(sequence, OP_SEND_CONFIG_INFO, received);

            List<JSONObject> steps = new ArrayList<>();
            steps.add(step(configKey, 1, "config received"));
            if (network != null) {
                steps.add(step(configKey, 2, "connecting to " + ssid + " (rssi " + network.rssi + ")"));
            }
            if (result == ConfigResult.CONFIG_NET_SUCCESS) {
                steps.add(step(configKey, 3, "connected to " + ssid + ", got IP"));
                steps.add(step(configKey, 4, "connecting to server " + serverDN));
            }
            long at = stepDelayMillis;
            for (JSONObject report : steps) {
                post(at, () -> send(TYPE | FLAG_NEED_ACK, nextReportSequence(), OP_CONNECT_INFO_REPORT,
                        encrypt(report)));
                at += stepDelayMillis;
            }
            JSONObject state = new JSONObject();
            state.put("err", result.getCode());
            state.put("description", result.getDescription());
            post(at, () -> {
                if (result == ConfigResult.CONFIG_NET_SUCCESS) {
                    joinedSsid = ssid;
                    configStatus = 0;
                }
                send(TYPE | FLAG_NEED_ACK, nextReportSequence(), OP_CONFIG_RESULT_REPORT, encrypt(state));
            });
        }

        private JSONObject step(String configKey, int step, String message) throws JSONException {
            JSONObject report = new JSONObject();
            report.put("configId", configKey);
            report.put("step", step);
            report.put("code", 0);
            report.put("msg", message);
            return report;
        }

        private synchronized int nextReportSequence() {
            reportSequence = (reportSequence + 1) & 0xFF;
            return reportSequence;
        }

        private void post(long delayMillis, Runnable runnable) {
            main.postAtTime(() -> {
                if (alive()) {
                    runnable.run();
                }
            }, this, SystemClock.uptimeMillis() + delayMillis);
        }

        private void reply(int sequence, int opCode, JSONObject answer) {
            send(TYPE, sequence, opCode, encrypt(answer));
        }

        private byte[] encrypt(JSONObject json) {
            AesCipher cipher = session == null ? AesCipher.defaultCipher : session;
            return cipher.encrypt(bytes(json));
        }

        /** Frames [payload] and notifies it, in pieces of MTU - 3 bytes, each posted to the main looper. */
        private void send(int flag, int sequence, int opCode, byte[] payload) {
            byte[] body = payload == null ? new byte[0] : payload;
            int length = 4 + body.length;
            byte[] frame = new byte[6 + length];
            frame[0] = (byte) HEADER;
            frame[1] = (byte) flag;
            frame[2] = (byte) sequence;
            frame[3] = (byte) (length & 0xFF);
            frame[4] = (byte) ((length >> 8) & 0xFF);
            frame[6] = VERSION;
            frame[7] = (byte) (opCode & 0xFF);
            frame[8] = (byte) ((opCode >> 8) & 0xFF);
            frame[9] = 0;
            System.arraycopy(body, 0, frame, 10, body.length);
            int sum = 0;
            for (byte b : frame) {
                sum += b & 0xFF;
            }
            frame[5] = (byte) ((0xFF - sum) & 0xFF);
            if (garbleNextReply && (flag & FLAG_NEED_ACK) == 0) {
                garbleNextReply = false;
                frame[5]++;
            }
            int piece = Math.max(1, mtu - ATT_HEADER);
            for (int from = 0; from < frame.length; from += piece) {
                byte[] value = Arrays.copyOfRange(frame, from, Math.min(frame.length, from + piece));
                main.post(() -> {
                    if (!alive()) {
                        return;
                    }
                    notify.setValue(value);
                    app.onCharacteristicChanged(gatt, notify, value);
                });
            }
        }
    }

    private static byte[] rsa(PublicKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    private static byte[] bytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
