/*
 * Stand-in for the smart hub's access-point config service: the TCP service the phone reaches (on the real
 * device at 192.168.66.1:9986) once it has joined the hub's Wi-Fi access point. It runs on 127.0.0.1 on an
 * ephemeral port. Written from the app's side of the protocol (app.wifi.client.ProtocolEncoder/ProtocolDecoder,
 * com.nortevik.wificonfig.model.*, app.wifi.crypto.*; notes in shared/survey/wifi.md section 0), not from the
 * hub's code.
 *
 * Frame, both directions, big-endian:
 *   u8 protocolVersion | u8 serviceType | u16 sequenceId | i32 length (= 4 + payload bytes)
 *   u8 flag (security << 4 | version) | u16 opCode | u8 statusCode | payload (AES-encrypted JSON object text)
 * serviceType 0x00 / 0xFF: header only (as the app's decoder reads it).
 *
 * Conversation: 0x8000 key exchange (request under AesCipher.defaultCipher with the app's RSA public key; reply
 * {"key","iv"}, each RSA-encrypted with that key and Base64 encoded, under the same default cipher; then both
 * sides switch to the new AES key/iv), 0x8011 Wi-Fi list, 0x8012 Wi-Fi config (ack, then 0x8014 progress reports
 * computed from the SSID/password sent against the hub's surroundings), 0x8010 device info, 0x8017 config log.
 * Each connection starts with the default cipher. What the hub received is recorded for the tests.
 *
 * The app's senders of 0x8010/0x8011/0x8012/0x8017 are not written yet, so their payloads are read leniently:
 * 0x8011 an optional "page"; 0x8012 the SSID from "ssid" (or "wifiSSID"), the password from "pwd" (or "password",
 * "wifiPassword"), the config id from "configId" (or "configKey"), optional "chan" and "auth".
 * Replies: same sequence id and op code as the request, flag 0x12, status 0; status 0x16 (STATUS_CODE_OP_ERROR)
 * and no payload for a frame the hub can't decrypt or parse, an unusable public key, or an op code it doesn't
 * serve. Progress reports use the hub's own sequence counter.
 */
package com.nortevik.standin.hub;

import app.wifi.crypto.AesCipher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortevik.wificonfig.model.ConfigResult;
import com.nortevik.wificonfig.model.ConnectStep;
import com.nortevik.wificonfig.model.OpCode;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Cipher;

public final class HubStandIn {

    /** A Wi-Fi network around the hub: what its scan shows (ssid, auth, chan, rssi) and the password it accepts. */
    public static final class Network {
        public final String ssid;
        /** com.nortevik.wificonfig.model.WiFiAuth codes: 0 open, 1 WEP, 2 WPA PSK, 3 WPA2 PSK, 4 WPA/WPA2 PSK. */
        public final int auth;
        public final int chan;
        public final int rssi;
        /** Ignored for an open network (auth 0). */
        public final String password;
        /** A hidden network is not in the scan list but can be joined by name (manual entry). */
        public final boolean hidden;

        public Network(String ssid, int auth, int chan, int rssi, String password, boolean hidden) {
            this.ssid = ssid;
            this.auth = auth;
            this.chan = chan;
            this.rssi = rssi;
            this.password = password;
            this.hidden = hidden;
        }

        public Network(String ssid, int auth, int chan, int rssi, String password) {
            this(ssid, auth, chan, rssi, password, false);
        }

        @Override
        public String toString() {
            return "Network(" + ssid + ", auth=" + auth + ", chan=" + chan + ", rssi=" + rssi + (hidden ? ", hidden" : "") + ")";
        }
    }

    /** A frame the hub received; payload = the decrypted JSON text ("" when the frame had none, null if it didn't decrypt). */
    public record Frame(int connection, int serviceType, int sequenceId, int flag, int opCode, int statusCode, String payload) {
    }

    /** A Wi-Fi config (0x8012) the hub received, with the result it computed. */
    public record ReceivedConfig(String configId, String ssid, String password, Integer chan, Integer auth, String payload, int resultCode) {
    }

    /** The networks a fresh stand-in sees. */
    public static List<Network> defaultNetworks() {
        List<Network> networks = new ArrayList<>();
        networks.add(new Network("Apartment-Office", 3, 6, -48, "installer2024"));
        networks.add(new Network("Lobby-Guest", 0, 1, -67, ""));
        networks.add(new Network("Building-IoT", 4, 11, -74, "iot-secret-77"));
        networks.add(new Network("Neighbour-5G", 3, 36, -92, "n5g-password"));
        return networks;
    }

    private static final int PROTOCOL_VERSION = 0x01;
    private static final int SRV_TYPE_NORMAL = 0x01;
    private static final int SRV_TYPE_UNKNOWN = 0x00;
    private static final int SRV_TYPE_VERSION = 0xFF;
    /** security 1 (AES), version 2: what the app sends (BusinessHeader(1, 2, ...)). */
    private static final int FLAG = 0x12;
    private static final int STATUS_NORMAL = 0x00;
    private static final int STATUS_OP_ERROR = 0x16;

    private final SecureRandom random = new SecureRandom();
    private final List<Frame> frames = new CopyOnWriteArrayList<>();
    private final List<ReceivedConfig> configs = new CopyOnWriteArrayList<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<String> configLog = new CopyOnWriteArrayList<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final Object changed = new Object();

    private volatile List<Network> networks = defaultNetworks();
    private volatile long stepDelayMillis = 100;
    private volatile String cid = "HUBDS00000001";
    private volatile String deviceMac = "A4:CF:12:3B:90:6E";
    private volatile String model = "hub_ds";
    private volatile String firmVersion = "1.2.7";
    private volatile String lanIp = "192.168.1.57";
    private volatile String serverIp = "127.0.0.1";
    private volatile Map<String, String> rfStatus = defaultRfStatus();
    private volatile String joinedSsid;
    private final AtomicInteger keyExchanges = new AtomicInteger();

    private ServerSocket server;
    private Thread acceptor;
    private ScheduledExecutorService scheduler;
    private final List<ScheduledFuture<?>> pendingReports = new ArrayList<>();

    // ---------------------------------------------------------------- lifecycle

    public synchronized HubStandIn start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        scheduler = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "hub-standin-reports"));
        acceptor = daemon(this::acceptLoop, "hub-standin-accept");
        acceptor.start();
        return this;
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (Connection connection : connections) connection.close();
        if (scheduler != null) scheduler.shutdownNow();
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return server.getLocalPort();
    }

    // ---------------------------------------------------------------- what the hub is (tests set these)

    /** Replaces the hub's surroundings. */
    public void setNetworks(List<Network> networks) {
        this.networks = new ArrayList<>(networks);
    }

    public void addNetwork(Network network) {
        List<Network> list = new ArrayList<>(networks);
        list.add(network);
        networks = list;
    }

    public List<Network> networks() {
        return Collections.unmodifiableList(networks);
    }

    /** Time between the 0x8012 ack and the first progress report, and between the reports (default 100 ms). */
    public void setStepDelayMillis(long millis) {
        stepDelayMillis = millis;
    }

    /** The hub's identity as 0x8010 reports it (cid is its serial number). */
    public void setDeviceIdentity(String cid, String deviceMac, String model, String firmVersion) {
        this.cid = cid;
        this.deviceMac = deviceMac;
        this.model = model;
        this.firmVersion = firmVersion;
    }

    /** The cellular/zigbee status of 0x8010 ("rfstatus": qspn, cops, creg, csq, ...); null leaves it out. */
    public void setRfStatus(Map<String, String> rfStatus) {
        this.rfStatus = rfStatus == null ? null : new LinkedHashMap<>(rfStatus);
    }

    /** The IP the hub gets from the router, and the server it reaches, as the progress reports' debugInfo shows them. */
    public void setAddresses(String lanIp, String serverIp) {
        this.lanIp = lanIp;
        this.serverIp = serverIp;
    }

    // ---------------------------------------------------------------- what the hub received / did (tests read these)

    public List<Frame> frames() {
        return Collections.unmodifiableList(frames);
    }

    public List<Frame> frames(OpCode op) {
        List<Frame> list = new ArrayList<>();
        for (Frame frame : frames) if (frame.opCode() == op.getCode()) list.add(frame);
        return list;
    }

    public List<ReceivedConfig> configs() {
        return Collections.unmodifiableList(configs);
    }

    public ReceivedConfig lastConfig() {
        return configs.isEmpty() ? null : configs.get(configs.size() - 1);
    }

    /** The 0x8014 payloads sent, in order, over all connections. */
    public List<String> reports() {
        return Collections.unmodifiableList(reports);
    }

    public int keyExchanges() {
        return keyExchanges.get();
    }

    /** Connections accepted so far. */
    public int connectionCount() {
        return connections.size();
    }

    /** The SSID the hub joined by the last successful config, or null. */
    public String joinedSsid() {
        return joinedSsid;
    }

    /** Waits until a frame with this op code has been received (or the timeout passes); returns the last such frame. */
    public Frame awaitFrame(OpCode op, long timeoutMillis) throws InterruptedException {
        return await(() -> {
            List<Frame> list = frames(op);
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }, timeoutMillis);
    }

    /** Waits until at least count progress reports have been sent (or the timeout passes); returns whether they were. */
    public boolean awaitReports(int count, long timeoutMillis) throws InterruptedException {
        return await(() -> reports.size() >= count ? Boolean.TRUE : null, timeoutMillis) != null;
    }

    private <T> T await(java.util.function.Supplier<T> probe, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (changed) {
            T value;
            while ((value = probe.get()) == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                changed.wait(left);
            }
            return value;
        }
    }

    private void signal() {
        synchronized (changed) {
            changed.notifyAll();
        }
    }

    // ---------------------------------------------------------------- server

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Connection connection = new Connection(connections.size() + 1, socket);
                connections.add(connection);
                daemon(connection::readLoop, "hub-standin-conn-" + connection.id).start();
                signal();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    /** One phone connection: its own AES cipher (default until a key exchange) and sequence counter. */
    private final class Connection {
        final int id;
        final Socket socket;
        final DataOutputStream out;
        volatile AesCipher cipher = AesCipher.defaultCipher;
        int sequence;

        Connection(int id, Socket socket) throws IOException {
            this.id = id;
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int protocolVersion = in.readUnsignedByte();
                    int serviceType = in.readUnsignedByte();
                    int sequenceId = in.readUnsignedShort();
                    int length = in.readInt();
                    if (serviceType == SRV_TYPE_UNKNOWN || serviceType == SRV_TYPE_VERSION) {
                        record(new Frame(id, serviceType, sequenceId, -1, -1, -1, null));
                        continue;
                    }
                    if (length < 4) {
                        // not a frame the app's encoder makes: the stream can't be followed any more
                        record(new Frame(id, serviceType, sequenceId, -1, -1, -1, null));
                        break;
                    }
                    int flag = in.readUnsignedByte();
                    int opCode = in.readUnsignedShort();
                    int statusCode = in.readUnsignedByte();
                    byte[] payload = new byte[length - 4];
                    in.readFully(payload);
                    handle(serviceType, sequenceId, flag, opCode, statusCode, payload);
                }
            } catch (EOFException e) {
                // the phone closed the connection
            } catch (IOException e) {
                // closed by stop() or a reset
            } finally {
                close();
            }
        }

        void handle(int serviceType, int sequenceId, int flag, int opCode, int statusCode, byte[] encrypted) throws IOException {
            String text;
            if (encrypted.length == 0) {
                text = "";
            } else {
                byte[] plain = cipher.decrypt(encrypted);
                text = plain == null ? null : new String(plain, StandardCharsets.UTF_8);
            }
            record(new Frame(id, serviceType, sequenceId, flag, opCode, statusCode, text));
            JsonObject request = parseObject(text);
            if (request == null) {
                // undecryptable or not a JSON object: a hub can't act on it
                reply(sequenceId, opCode, STATUS_OP_ERROR, null);
                return;
            }

            OpCode op = toOpCode(opCode);
            if (op == OpCode.OP_KEY_EXCHANGE) {
                keyExchange(sequenceId, request);
            } else if (op == OpCode.OP_QUERY_WIFI_LIST) {
                reply(sequenceId, opCode, STATUS_NORMAL, wifiList(request));
            } else if (op == OpCode.OP_SEND_CONFIG_INFO) {
                receiveConfig(sequenceId, request, text);
            } else if (op == OpCode.OP_QUERY_INFO) {
                reply(sequenceId, opCode, STATUS_NORMAL, deviceInfo());
            } else if (op == OpCode.OP_QUERY_CONFIG_LOG) {
                JsonObject log = new JsonObject();
                JsonArray entries = new JsonArray();
                for (String entry : configLog) entries.add(new JsonParser().parse(entry));
                log.add("configLog", entries);
                reply(sequenceId, opCode, STATUS_NORMAL, log);
            } else {
                // the hub serves no other op code from the phone
                reply(sequenceId, opCode, STATUS_OP_ERROR, null);
            }
        }

        void keyExchange(int sequenceId, JsonObject request) throws IOException {
            byte[] key = new byte[16];
            byte[] iv = new byte[16];
            random.nextBytes(key);
            random.nextBytes(iv);
            JsonObject answer = new JsonObject();
            try {
                byte[] der = Base64.getDecoder().decode(request.get("key").getAsString());
                PublicKey phoneKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.ENCRYPT_MODE, phoneKey);
                answer.addProperty("key", Base64.getEncoder().encodeToString(rsa.doFinal(key)));
                answer.addProperty("iv", Base64.getEncoder().encodeToString(rsa.doFinal(iv)));
            } catch (Exception e) {
                // no usable public key in the request
                reply(sequenceId, OpCode.OP_KEY_EXCHANGE.getCode(), STATUS_OP_ERROR, null);
                return;
            }
            synchronized (this) {
                // the reply still goes out under the cipher the request came in; everything after under the new one
                reply(sequenceId, OpCode.OP_KEY_EXCHANGE.getCode(), STATUS_NORMAL, answer);
                cipher = new AesCipher(key, iv, "AES/CBC/PKCS7Padding");
            }
            keyExchanges.incrementAndGet();
            signal();
        }

        void receiveConfig(int sequenceId, JsonObject request, String text) throws IOException {
            String configId = string(request, "configId", "configKey");
            String ssid = string(request, "ssid", "wifiSSID");
            String password = string(request, "pwd", "password", "wifiPassword");
            Integer chan = integer(request, "chan");
            Integer auth = integer(request, "auth");

            Network network = null;
            for (Network candidate : networks) {
                if (candidate.ssid.equals(ssid)) {
                    network = candidate;
                    break;
                }
            }
            ConfigResult result;
            if (network == null) {
                result = ConfigResult.ERR_CONFIG_NO_AP_FOUND;
            } else if (network.auth != 0 && !network.password.equals(password == null ? "" : password)) {
                result = ConfigResult.ERR_CONFIG_WRONG_PASSWORD;
            } else {
                result = ConfigResult.CONFIG_NET_SUCCESS;
            }
            configs.add(new ReceivedConfig(configId, ssid, password, chan, auth, text, result.getCode()));
            signal();

            JsonObject ack = new JsonObject();
            ack.addProperty("result", 0);
            reply(sequenceId, OpCode.OP_SEND_CONFIG_INFO.getCode(), STATUS_NORMAL, ack);

            List<JsonObject> steps = progress(configId == null ? "" : configId, network, result);
            synchronized (HubStandIn.this) {
                // a new config replaces one still in progress
                for (ScheduledFuture<?> pending : pendingReports) pending.cancel(false);
                pendingReports.clear();
                configLog.clear();
                joinedSsid = null;
                long delay = Math.max(1, stepDelayMillis);
                for (int i = 0; i < steps.size(); i++) {
                    JsonObject step = steps.get(i);
                    boolean last = i == steps.size() - 1;
                    pendingReports.add(scheduler.schedule(() -> {
                        configLog.add(step.toString());
                        if (last && result == ConfigResult.CONFIG_NET_SUCCESS) joinedSsid = ssid;
                        try {
                            push(OpCode.OP_CONNECT_INFO_REPORT.getCode(), step);
                        } catch (IOException e) {
                            // the phone has gone: the hub carries on
                        }
                    }, delay * (i + 1), TimeUnit.MILLISECONDS));
                }
            }
        }

        /** A reply to the phone's frame: same sequence id and op code. */
        void reply(int sequenceId, int opCode, int statusCode, JsonObject payload) throws IOException {
            write(sequenceId, opCode, statusCode, payload);
        }

        /** A frame the hub sends on its own (progress reports): its own sequence counter. */
        void push(int opCode, JsonObject payload) throws IOException {
            int sequenceId;
            synchronized (this) {
                sequenceId = sequence++ & 0xFFFF;
            }
            write(sequenceId, opCode, STATUS_NORMAL, payload);
        }

        synchronized void write(int sequenceId, int opCode, int statusCode, JsonObject payload) throws IOException {
            byte[] body = payload == null ? new byte[0] : cipher.encrypt(payload.toString().getBytes(StandardCharsets.UTF_8));
            out.writeByte(PROTOCOL_VERSION);
            out.writeByte(SRV_TYPE_NORMAL);
            out.writeShort(sequenceId);
            out.writeInt(4 + body.length);
            out.writeByte(FLAG);
            out.writeShort(opCode);
            out.writeByte(statusCode);
            out.write(body);
            out.flush();
            if (opCode == OpCode.OP_CONNECT_INFO_REPORT.getCode()) {
                reports.add(payload.toString());
                signal();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void record(Frame frame) {
        frames.add(frame);
        signal();
    }

    // ---------------------------------------------------------------- answers

    private JsonObject wifiList(JsonObject request) {
        Integer page = integer(request, "page");
        int currentPage = page == null || page < 1 ? 1 : page;
        JsonArray list = new JsonArray();
        if (currentPage == 1) {
            for (Network network : networks) {
                if (network.hidden) continue;
                JsonObject wifi = new JsonObject();
                wifi.addProperty("ssid", network.ssid);
                wifi.addProperty("pwd", "");
                wifi.addProperty("chan", network.chan);
                wifi.addProperty("rssi", network.rssi);
                wifi.addProperty("auth", network.auth);
                list.add(wifi);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.addProperty("totalPage", 1);
        answer.addProperty("currentPage", currentPage);
        answer.add("wifiList", list);
        return answer;
    }

    /**
     * The 0x8014 reports of one config: RECEIVE_CONFIG, then CONNECT_WIFI failing with 52 (no such network) or 53
     * (wrong password), or going on through GET_IP and DNS_RESOLVE to CONNECT_SERVER (code 0 = joined).
     */
    private List<JsonObject> progress(String configId, Network network, ConfigResult result) {
        List<JsonObject> steps = new ArrayList<>();
        steps.add(report(configId, ConnectStep.RECEIVE_CONFIG, ConfigResult.CONFIG_NET_SUCCESS, debugInfo(null, null, null, null)));
        if (result != ConfigResult.CONFIG_NET_SUCCESS) {
            String routerMac = network == null ? null : routerMac(network.ssid);
            Integer rssi = network == null ? null : network.rssi;
            steps.add(report(configId, ConnectStep.CONNECT_WIFI, result, debugInfo(null, routerMac, rssi, null)));
            return steps;
        }
        String routerMac = routerMac(network.ssid);
        steps.add(report(configId, ConnectStep.CONNECT_WIFI, result, debugInfo(null, routerMac, network.rssi, null)));
        steps.add(report(configId, ConnectStep.GET_IP, result, debugInfo(lanIp, routerMac, network.rssi, null)));
        steps.add(report(configId, ConnectStep.DNS_RESOLVE, result, debugInfo(lanIp, routerMac, network.rssi, serverIp)));
        steps.add(report(configId, ConnectStep.CONNECT_SERVER, result, debugInfo(lanIp, routerMac, network.rssi, serverIp)));
        return steps;
    }

    private static JsonObject report(String configId, ConnectStep step, ConfigResult result, JsonObject debugInfo) {
        JsonObject report = new JsonObject();
        report.addProperty("configId", configId);
        report.addProperty("step", step.getDescription());
        report.addProperty("code", result.getCode());
        report.addProperty("msg", result.getDescription());
        report.add("debugInfo", debugInfo);
        return report;
    }

    private static JsonObject debugInfo(String ip, String routerMac, Integer routerRssi, String serverIp) {
        JsonObject info = new JsonObject();
        info.addProperty("ip", ip);
        info.addProperty("routerMac", routerMac);
        info.addProperty("routerRssi", routerRssi);
        info.addProperty("serverIp", serverIp);
        return info;
    }

    /** A stable, locally administered MAC for a router, derived from its SSID. */
    private static String routerMac(String ssid) {
        int hash = ssid.hashCode();
        return String.format("02:%02X:%02X:%02X:%02X:%02X", (hash >>> 24) & 0xFF, (hash >>> 16) & 0xFF,
                (hash >>> 8) & 0xFF, hash & 0xFF, ssid.length() & 0xFF);
    }

    private JsonObject deviceInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("firmVersion", firmVersion);
        info.addProperty("model", model);
        // 1 once the hub has joined a Wi-Fi network through a config, else 0
        info.addProperty("networkStatus", joinedSsid == null ? 0 : 1);
        info.addProperty("deviceMac", deviceMac);
        info.addProperty("cid", cid);
        Map<String, String> rf = rfStatus;
        if (rf != null) {
            JsonObject status = new JsonObject();
            rf.forEach(status::addProperty);
            info.add("rfstatus", status);
        }
        return info;
    }

    private static Map<String, String> defaultRfStatus() {
        Map<String, String> rf = new LinkedHashMap<>();
        rf.put("qspn", "+QSPN: \"Carrier\",\"Carrier\",\"\",0,\"310260\"");
        rf.put("cops", "+COPS: 0,0,\"Carrier\",7");
        rf.put("creg", "+CREG: 0,1");
        rf.put("csq", "+CSQ: 23,99");
        rf.put("cgreg", "+CGREG: 0,1");
        rf.put("zigbee_tx_rssi", "-42");
        rf.put("zigbee_rx_rssi", "-45");
        rf.put("qnwinfo", "+QNWINFO: \"FDD LTE\",\"310260\",\"LTE BAND 2\",900");
        rf.put("qcsq", "+QCSQ: \"LTE\",-67,-95,160,-9");
        return rf;
    }

    // ---------------------------------------------------------------- helpers

    private static OpCode toOpCode(int code) {
        for (OpCode op : OpCode.values()) if (op.getCode() == code) return op;
        return null;
    }

    /** "" (no payload) counts as an empty object, as in the app's decoder. */
    private static JsonObject parseObject(String text) {
        if (text == null) return null;
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement element = new JsonParser().parse(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first of the names present: the request's field names are the app's choice (see the class comment). */
    private static String string(JsonObject object, String... names) {
        for (String name : names) {
            JsonElement value = object.get(name);
            if (value != null && !value.isJsonNull()) return value.getAsString();
        }
        return null;
    }

    private static Integer integer(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) return null;
        try {
            return value.getAsInt();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
