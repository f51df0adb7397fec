/*
 * Stand-in for the installers' cloud (the "securityInstall" REST service) that the Arize Setup app calls.
 * An HTTP server on 127.0.0.1 (ephemeral port) answering POST /securityInstall/v1/<method> (and v2 for
 * getUnitIndexPage and getDeviceTypes) with the app's envelope: request {"context":{..,"token",..},"data":{..}},
 * reply {"traceId","code","msg","result"}; errors carry the codes of the app's CloudErrorCode.
 * State lives in memory (CloudModel) and every answer is computed from it; nothing is canned.
 *
 * Rules:
 * - login checks email (case-insensitive) and the lowercase hex MD5 of the password, issues a token; every
 *   other call needs a live token in context.token (logout and expireTokens() end it) else TOKEN_EAPIRED.
 * - A unit ("apartment") has locations with planned devices (slots). getUnitIndexPage lists them: connectStatus
 *   -3 = slot empty, -2 = device added but not bound yet, 1 = bound and online, 0 = bound and offline.
 *   Installed units (filter "installed") are those whose hub is bound; the rest are "uninstalled".
 * - Adding by serial number takes the first empty slot of the device's type in the location; the device must be
 *   in the catalogue (registerDevice). It is then PENDING: each binding-status poll counts, and the device becomes
 *   bound on the bindAfterPolls-th poll if it is online (a sub-device also needs its hub bound and online); after
 *   timeoutAfterPolls polls without binding the poll answers DEVICE_OUT_TIME and counting starts again.
 *   A device comes online when registered online (the default), by deviceCheckIn(..) or POST /devConn/<model>,
 *   by a cloud Wi-Fi configuration that reaches CONNECT_SERVER, or by an uploaded config log with configSuccess.
 * - Locks and smoke listeners paired through the hub use the app's placeholder "addSubDevice" instead of a serial
 *   number: the location's first empty slot of that type is paired with the first registered, online, unused device
 *   of the requested model, on the same poll count rules. A manager code asked for "addSubDevice" (the lock to be
 *   paired) is kept for the installer and goes to the next lock that joins through one of the installer's hubs.
 * - Deleting a hub also removes the sub-devices paired through it.
 */
package com.nortevik.standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nortevik.standin.cloud.CloudModel.Account;
import com.nortevik.standin.cloud.CloudModel.Apartment;
import com.nortevik.standin.cloud.CloudModel.Community;
import com.nortevik.standin.cloud.CloudModel.ConfigLog;
import com.nortevik.standin.cloud.CloudModel.Device;
import com.nortevik.standin.cloud.CloudModel.Location;
import com.nortevik.standin.cloud.CloudModel.ModelInfo;
import com.nortevik.standin.cloud.CloudModel.Slot;
import com.nortevik.standin.cloud.CloudModel.TypeInfo;
import com.nortevik.standin.cloud.CloudModel.WifiNetwork;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudStandIn {
    // The app's CloudErrorCode values.
    public static final int SUCCESS = 0;
    public static final int INVALID_PARAM = -11000000;
    public static final int TOKEN_EAPIRED = -11001000;
    public static final int NO_PERMISSION = -11002000;
    public static final int PASSWORD_ERROR = -11201000;
    public static final int ACCOUNT_NOT_EXIST = -11202000;
    public static final int SN_CODE_ERROR = -12709000;
    public static final int DEVICE_OUT_TIME = -11302000;
    public static final int DEVICE_TYPE_ERROR = -12710000;
    public static final int HUB_HAS_ADDED = -11310000;
    public static final int SUB_HAS_ADDED = -12712000;
    public static final int DEVICE_NOT_CONNECT = -11309000;
    public static final int DEVICE_NOT_CONNECT_UNIT = -12719000;
    public static final int SUB_HAS_ADDED_DEVICE = -12717000;
    public static final int DEVICE_OFFLINE = -11300000;
    public static final int DEVICE_NOT_EXISTED = -11301000;
    public static final int DEVICE_NOT_REGISTER = -12713000;
    public static final int DEVICE_NOT_SUPPORT = -11326000;

    /** What the app sends as deviceId / snCode when a sub-device pairs through the hub without a serial number. */
    static final String PAIRING = "addSubDevice";
    static final String[] CONFIG_STEPS = {"RECEIVE_CONFIG", "CONNECT_WIFI", "GET_IP", "DNS_RESOLVE", "CONNECT_SERVER"};
    static final int CONFIG_NO_AP = 52, CONFIG_WRONG_PASSWORD = 53;
    private static final Pattern PATH = Pattern.compile("/securityInstall/(v1|v2)/([A-Za-z]+)");
    private static final Pattern DEV_CONN = Pattern.compile("/devConn/([A-Za-z0-9_]+)");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    private final Map<String, TypeInfo> types = new LinkedHashMap<>();
    private final Map<String, ModelInfo> models = new LinkedHashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final List<Community> communities = new ArrayList<>();
    private final Map<Integer, Apartment> apartments = new LinkedHashMap<>();
    private final Map<Integer, Location> locations = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<WifiNetwork> wifiNetworks = new ArrayList<>();
    private final Map<Integer, Pairing> pairings = new LinkedHashMap<>();
    private final Map<String, ConfigSession> configSessions = new LinkedHashMap<>();
    private final List<ConfigLog> configLogs = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /** Manager codes generated for locks not yet paired, by installer (account id); a lock joining takes them. */
    private final Map<Integer, List<String>> lockManagerCodes = new LinkedHashMap<>();
    private int nextAccountId = 1001, nextCommunityId = 1, nextApartmentId = 101, nextLocationId = 5001, nextDeviceId = 7000001;
    private int bindAfterPolls = 2, timeoutAfterPolls = 8;

    /** A hub pairing a sub-device without serial number ("addSubDevice") in one location. */
    private static final class Pairing {
        final Slot slot;
        final String model;
        int polls;

        Pairing(Slot slot, String model) {
            this.slot = slot;
            this.model = model;
        }
    }

    /** A Wi-Fi configuration sent through the cloud (setDeviceWifi), advanced one step per getConfigState. */
    private static final class ConfigSession {
        final Device device;
        final String configId, ssid, pwd;
        final int chan, auth;
        int step = -1, code;
        String msg = "";

        ConfigSession(Device device, String configId, String ssid, String pwd, int chan, int auth) {
            this.device = device;
            this.configId = configId;
            this.ssid = ssid;
            this.pwd = pwd;
            this.chan = chan;
            this.auth = auth;
        }
    }

    /** A refused request: the envelope's code and msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public CloudStandIn() {
        type(CloudModel.HUB, "Smart Hub", 1);
        type(CloudModel.THERMOSTAT, "Thermostat", 2);
        type(CloudModel.SMART_LOCK, "Smart Lock", 3);
        type(CloudModel.SMOKE_LISTENER, "Smoke Listener", 4);
        model("hub_ds", CloudModel.HUB, "Smart Hub - ASH110", "", 1,
                "Plug in the hub and wait until its light blinks blue.");
        model("ast110", CloudModel.THERMOSTAT, "Smart Thermostat - AST110", "temperature", 1,
                "Power on the thermostat and keep the phone within 2 meters of it.");
        model("asl120", CloudModel.SMART_LOCK, "Smart Lock - ASL120", "door", 1,
                "Enter the master code on the keypad, then press the pairing button.");
        model("smart_lock_ds", CloudModel.SMART_LOCK, "Smart Lock - YRD216", "door", 2,
                "Enter the master code on the keypad, then press the pairing button.");
        model("als110", CloudModel.SMOKE_LISTENER, "Smoke Listener - ALS110", "smoke", 1,
                "Hold the button of the smoke listener until its light blinks.");
    }

    // ------------------------------------------------------------------ start / stop

    public synchronized CloudStandIn start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    // ------------------------------------------------------------------ seeding

    public synchronized Account addAccount(String email, String password, String firstName, String lastName) {
        Account account = new Account(nextAccountId++, email, md5(password), firstName, lastName);
        accounts.add(account);
        return account;
    }

    /** A community, visible to the given accounts (to every account when none is given). */
    public synchronized Community addCommunity(String name, String address, Account... installers) {
        Community community = new Community(nextCommunityId++, name, address);
        for (Account a : installers) community.installers.add(a.id);
        communities.add(community);
        return community;
    }

    public synchronized Apartment addApartment(Community community, String unit, String roomType) {
        Apartment apartment = new Apartment(nextApartmentId++, community, unit, roomType);
        community.apartments.add(apartment);
        apartments.put(apartment.id, apartment);
        return apartment;
    }

    public synchronized Location addLocation(Apartment apartment, String name) {
        Location location = new Location(nextLocationId++, apartment, name);
        apartment.locations.add(location);
        locations.put(location.id, location);
        return location;
    }

    /** Plans a device of this model in the location (an empty slot, shown with connectStatus -3). */
    public synchronized Slot planDevice(Location location, String model, String deviceName) {
        ModelInfo info = modelInfo(model);
        Slot slot = new Slot(location, types.get(info.type), model, deviceName);
        location.slots.add(slot);
        return slot;
    }

    /** A unit laid out as the demo ones: living room (hub, thermostat, smoke listener), front door (lock), bedroom (smoke listener). */
    public synchronized Apartment addStandardApartment(Community community, String unit, String roomType) {
        Apartment apartment = addApartment(community, unit, roomType);
        Location living = addLocation(apartment, "Living Room");
        planDevice(living, "hub_ds", "Smart Hub");
        planDevice(living, "ast110", "Thermostat");
        planDevice(living, "als110", "Living Room Smoke Listener");
        planDevice(addLocation(apartment, "Front Door"), "smart_lock_ds", "Front Door Lock");
        planDevice(addLocation(apartment, "Bedroom"), "als110", "Bedroom Smoke Listener");
        return apartment;
    }

    /** Registers a device (serial number) of a known model: it can then be added or paired. */
    public synchronized Device registerDevice(String sn, String model) {
        ModelInfo info = modelInfo(model);
        Device device = new Device(sn.trim().toUpperCase(Locale.ROOT), info, types.get(info.type));
        devices.put(device.sn, device);
        return device;
    }

    /** Registers a device; a model unknown so far joins the catalogue under the given type. */
    public synchronized Device registerDevice(String sn, String model, String type) {
        if (!models.containsKey(model)) {
            if (!types.containsKey(type)) type(type, type, types.size() + 1);
            model(model, type, model, "", types.get(type).models.size() + 1, "");
        } else if (!models.get(model).type.equals(type)) {
            throw new IllegalArgumentException(model + " is a " + models.get(model).type);
        }
        return registerDevice(sn, model);
    }

    /** Seeds a device already installed and bound in a slot. */
    public synchronized Device install(Slot slot, String sn) {
        Device device = devices.get(sn.trim().toUpperCase(Locale.ROOT));
        if (device == null || device.installed() || slot.device != null || device.type != slot.type)
            throw new IllegalArgumentException("cannot install " + sn);
        attach(device, slot);
        device.pending = false;
        return device;
    }

    /** Seeds a device added to a slot but not bound yet (connectStatus -2), as an earlier add by the app leaves it. */
    public synchronized Device addUnbound(Slot slot, String sn) {
        Device device = install(slot, sn);
        device.pending = true;
        return device;
    }

    public synchronized CloudStandIn addWifiNetwork(String ssid, String password, int chan, int rssi, int auth) {
        wifiNetworks.add(new WifiNetwork(ssid, password, chan, rssi, auth));
        return this;
    }

    /** Binding-status polls a device needs before it is bound (at least 1). */
    public synchronized CloudStandIn bindAfterPolls(int polls) {
        bindAfterPolls = Math.max(1, polls);
        return this;
    }

    /** Polls without binding after which the poll answers DEVICE_OUT_TIME. */
    public synchronized CloudStandIn timeoutAfterPolls(int polls) {
        timeoutAfterPolls = Math.max(1, polls);
        return this;
    }

    /** The device reached the cloud (hub after its Wi-Fi setup, thermostat after BLE setup). */
    public synchronized Device deviceCheckIn(String sn, String ssid) {
        Device device = devices.get(sn.trim().toUpperCase(Locale.ROOT));
        if (device == null) throw new IllegalArgumentException("unknown device " + sn);
        comeOnline(device, ssid);
        return device;
    }

    public synchronized void setOnline(String sn, boolean online) {
        Device device = devices.get(sn.trim().toUpperCase(Locale.ROOT));
        if (device == null) throw new IllegalArgumentException("unknown device " + sn);
        device.online = online;
    }

    public synchronized void expireTokens() {
        tokens.clear();
    }

    public synchronized Device device(String sn) {
        return devices.get(sn.trim().toUpperCase(Locale.ROOT));
    }

    /** The community of this name (to seed more units into a demo community). */
    public synchronized Community community(String name) {
        for (Community c : communities) if (c.name.equals(name)) return c;
        throw new IllegalArgumentException("unknown community " + name);
    }

    public synchronized List<ConfigLog> configLogs() {
        return new ArrayList<>(configLogs);
    }

    /** Every call so far as "method code". */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /**
     * The demo set: installer demo@nortevik.example / Demo1234 (and a second installer), two communities,
     * units in every state, spare devices to add by serial number, and three Wi-Fi networks.
     */
    public synchronized CloudStandIn withDemoData() {
        Account demo = addAccount("demo@nortevik.example", "Demo1234", "Dana", "Installer");
        Account other = addAccount("alex@nortevik.example", "Alex12345", "Alex", "Fitter");
        addWifiNetwork("Arize-Site", "arize2024", 6, -48, 3);
        addWifiNetwork("Lobby-Guest", "", 1, -67, 0);
        addWifiNetwork("Office-5G-Fallback", "office777", 11, -81, 3);

        Community harbor = addCommunity("Harbor View", "12 Quay Street, Portland", demo);
        Community maple = addCommunity("Maple Court", "400 Maple Avenue, Salem", demo, other);
        Community cedar = addCommunity("Cedar Heights", "9 Ridge Road, Eugene", other);

        // Harbor View: A-101 fully installed, A-102 hub only, A-103..A-114 untouched (more than one page).
        Apartment a101 = addStandardApartment(harbor, "A-101", "2 Bedroom");
        List<Slot> s = a101.slots();
        install(s.get(0), registerDevice("HUB0A1010001", "hub_ds").sn);
        install(s.get(1), registerDevice("TST0A1010001", "ast110").sn).networkId = "Arize-Site";
        install(s.get(2), registerDevice("SML0A1010001", "als110").sn);
        install(s.get(3), registerDevice("LCK0A1010001", "smart_lock_ds").sn);
        Device bedroomSmoke = install(s.get(4), registerDevice("SML0A1010002", "als110").sn);
        bedroomSmoke.online = false;
        bedroomSmoke.battery = 15;
        Apartment a102 = addStandardApartment(harbor, "A-102", "1 Bedroom");
        install(a102.slots().get(0), registerDevice("HUB0A1020001", "hub_ds").sn);
        for (int i = 3; i <= 14; i++) addStandardApartment(harbor, String.format("A-1%02d", i), i % 2 == 0 ? "1 Bedroom" : "Studio");

        // Maple Court: B-201 hub installed on Wi-Fi, B-202 hub added but not connected yet (-2), B-203 empty.
        Apartment b201 = addStandardApartment(maple, "B-201", "3 Bedroom");
        Device b201hub = install(b201.slots().get(0), registerDevice("HUB0B2010001", "hub_ds").sn);
        b201hub.networkType = "wifi";
        b201hub.networkId = "Arize-Site";
        b201hub.rssi = -48;
        b201hub.quality = null;
        Apartment b202 = addStandardApartment(maple, "B-202", "2 Bedroom");
        Device waiting = registerDevice("HUB0B2020001", "hub_ds");
        waiting.online = false;
        attach(waiting, b202.slots().get(0));
        addStandardApartment(maple, "B-203", "Studio");
        addStandardApartment(cedar, "C-301", "2 Bedroom");

        // Spare devices for adding by serial number / pairing through the hub.
        registerDevice("HUB0SPARE001", "hub_ds");
        registerDevice("HUB0SPARE002", "hub_ds");
        registerDevice("HUB0NOWIFI01", "hub_ds").online = false; // comes online after its Wi-Fi setup
        registerDevice("TST0SPARE001", "ast110").networkId = "Arize-Site";
        registerDevice("TST0SPARE002", "ast110").networkId = "Arize-Site";
        registerDevice("LCK0SPARE001", "smart_lock_ds");
        registerDevice("LCK0SPARE002", "asl120");
        registerDevice("SML0SPARE001", "als110");
        registerDevice("SML0SPARE002", "als110");
        return this;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"msg\":\"POST only\"}");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher devConn = DEV_CONN.matcher(path);
            if (devConn.matches()) {
                reply(exchange, 200, gson.toJson(devConn(devConn.group(1), parse(body))));
                return;
            }
            Matcher m = PATH.matcher(path);
            if (!m.matches() || ("v2".equals(m.group(1)) && !V2.contains(m.group(2))) || !V1.contains(m.group(2))) {
                reply(exchange, 404, "{\"msg\":\"no such method " + path + "\"}");
                return;
            }
            String method = m.group(2);
            JsonObject request = parse(body);
            JsonObject context = request.has("context") && request.get("context").isJsonObject()
                    ? request.getAsJsonObject("context") : new JsonObject();
            JsonObject data = request.has("data") && request.get("data").isJsonObject()
                    ? request.getAsJsonObject("data") : new JsonObject();
            String traceId = string(context, "traceId");
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("traceId", traceId == null || traceId.isEmpty() ? UUID.randomUUID().toString() : traceId);
            synchronized (this) {
                try {
                    Object result = call(method, context, data);
                    envelope.put("code", SUCCESS);
                    envelope.put("msg", "success");
                    envelope.put("result", result);
                } catch (Fail fail) {
                    envelope.put("code", fail.code);
                    envelope.put("msg", fail.getMessage());
                    envelope.put("result", null);
                }
                calls.add(method + " " + envelope.get("code"));
            }
            reply(exchange, 200, gson.toJson(envelope));
        } catch (RuntimeException e) {
            reply(exchange, 500, "{\"msg\":" + gson.toJson(String.valueOf(e)) + "}");
        }
    }

    private static final List<String> V1 = List.of("login", "logout", "updateFirebaseToken", "getCommunities",
            "getApartments", "searchApartments", "getUnitIndexPage", "getDeviceTypes", "getHubBindingStatus", "addHub",
            "addSubDevice", "getSubDeviceBindingStatus", "deleteDevice", "testDevice", "generateManagerCode",
            "addThermostat", "getDeviceDetailStatus", "getDeviceBindingStatus", "checkDeviceSignal",
            "getHubNetworkStatus", "deviceConfigMode", "getConfigState", "getDevConnUrl", "getWifiList",
            "setDeviceWifi", "uploadConfigLog");
    private static final List<String> V2 = List.of("getUnitIndexPage", "getDeviceTypes");

    private void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject parse(String body) {
        try {
            JsonObject object = gson.fromJson(body, JsonObject.class);
            return object == null ? new JsonObject() : object;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private Object call(String method, JsonObject context, JsonObject data) {
        if (method.equals("login")) return login(data);
        Account account = session(context);
        switch (method) {
            case "logout":
                tokens.remove(string(context, "token"));
                return Map.of();
            case "updateFirebaseToken":
                account.firebaseToken = required(data, "firebaseToken");
                return Map.of();
            case "getCommunities": return getCommunities(account);
            case "getApartments": return getApartments(account, data);
            case "searchApartments": return searchApartments(account, data);
            case "getUnitIndexPage": return getUnitIndexPage(account, data);
            case "getDeviceTypes": return getDeviceTypes();
            case "addHub": return addHub(account, data);
            case "addThermostat": return addThermostat(account, data);
            case "addSubDevice": return addSubDevice(account, data);
            case "getHubBindingStatus": return getHubBindingStatus(account, data);
            case "getDeviceBindingStatus": return getDeviceBindingStatus(account, data);
            case "getSubDeviceBindingStatus": return getSubDeviceBindingStatus(account, data);
            case "deleteDevice": return deleteDevice(account, data);
            case "testDevice": return testDevice(account, data);
            case "generateManagerCode": return generateManagerCode(account, data);
            case "getDeviceDetailStatus": return getDeviceDetailStatus(account, data);
            case "checkDeviceSignal": return checkDeviceSignal(data);
            case "getHubNetworkStatus": return getHubNetworkStatus(account, data);
            case "getDevConnUrl": return Map.of("devConnUrl", baseUrl() + "/devConn/" + modelOf(required(data, "deviceModel")).model);
            case "deviceConfigMode": return deviceConfigMode(account, data);
            case "getWifiList": return getWifiList(account, data);
            case "setDeviceWifi": return setDeviceWifi(account, data);
            case "getConfigState": return getConfigState(data);
            case "uploadConfigLog": return uploadConfigLog(account, data);
            default: throw new Fail(INVALID_PARAM, "unknown method " + method);
        }
    }

    // ------------------------------------------------------------------ account

    private Object login(JsonObject data) {
        String email = required(data, "email");
        String password = required(data, "password");
        Account account = null;
        for (Account a : accounts) if (a.email.equalsIgnoreCase(email.trim())) account = a;
        if (account == null) throw new Fail(ACCOUNT_NOT_EXIST, "account does not exist");
        if (!account.passwordMd5.equalsIgnoreCase(password)) throw new Fail(PASSWORD_ERROR, "wrong password");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.id);
        String firebaseToken = string(data, "firebaseToken");
        if (firebaseToken != null) account.firebaseToken = firebaseToken;
        return map("accountId", account.id, "token", token, "firstName", account.firstName,
                "lastName", account.lastName, "avatarIcon", account.avatarIcon, "email", account.email);
    }

    private Account session(JsonObject context) {
        Integer id = tokens.get(string(context, "token"));
        if (id == null) throw new Fail(TOKEN_EAPIRED, "token expired");
        for (Account a : accounts) if (a.id == id) return a;
        throw new Fail(TOKEN_EAPIRED, "token expired");
    }

    // ------------------------------------------------------------------ communities and units

    private Object getCommunities(Account account) {
        List<Object> list = new ArrayList<>();
        for (Community c : communities)
            if (c.visibleTo(account)) list.add(map("id", c.id, "name", c.name, "address", c.address));
        return map("communities", list);
    }

    private Community community(Account account, JsonObject data) {
        int id = integer(data, "communityId");
        for (Community c : communities) {
            if (c.id != id) continue;
            if (!c.visibleTo(account)) throw new Fail(NO_PERMISSION, "no permission for community " + id);
            return c;
        }
        throw new Fail(INVALID_PARAM, "unknown community " + id);
    }

    private List<Apartment> filtered(Community community, JsonObject data) {
        String filter = string(data, "filter");
        List<Apartment> list = new ArrayList<>();
        for (Apartment a : community.apartments) {
            if (filter == null || filter.isEmpty() || (filter.equals("installed") && a.installed())
                    || (filter.equals("uninstalled") && !a.installed())) list.add(a);
            else if (!filter.equals("installed") && !filter.equals("uninstalled"))
                throw new Fail(INVALID_PARAM, "unknown filter " + filter);
        }
        return list;
    }

    private Object getApartments(Account account, JsonObject data) {
        List<Apartment> list = filtered(community(account, data), data);
        int pageNo = integer(data, "pageNo"), pageSize = integer(data, "pageSize");
        if (pageNo < 1 || pageSize < 1) throw new Fail(INVALID_PARAM, "pageNo and pageSize start at 1");
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, list.size());
        return apartmentPage(list.size(), list.subList(from, Math.min(from + pageSize, list.size())));
    }

    private Object searchApartments(Account account, JsonObject data) {
        Community community = community(account, data);
        String query = string(data, "query") == null ? "" : string(data, "query").trim().toLowerCase(Locale.ROOT);
        List<Apartment> list = new ArrayList<>();
        for (Apartment a : filtered(community, data))
            if (a.unit.toLowerCase(Locale.ROOT).contains(query)) list.add(a);
        return apartmentPage(list.size(), list);
    }

    private Object apartmentPage(int total, List<Apartment> page) {
        List<Object> list = new ArrayList<>();
        for (Apartment a : page)
            list.add(map("id", a.id, "unit", a.unit, "roomType", a.roomType, "deviceCount", a.boundDevices()));
        return map("totalCount", total, "apartments", list);
    }

    private Object getUnitIndexPage(Account account, JsonObject data) {
        int id = integer(data, "apartmentId");
        Apartment apartment = apartments.get(id);
        if (apartment == null) throw new Fail(INVALID_PARAM, "unknown apartment " + id);
        if (!apartment.community.visibleTo(account)) throw new Fail(NO_PERMISSION, "no permission for apartment " + id);
        int[] hub = new int[2], ts = new int[2], sub = new int[2];
        List<Object> hubRooms = new ArrayList<>(), tsRooms = new ArrayList<>(), subRooms = new ArrayList<>();
        for (Location location : apartment.locations) {
            room(location, hubRooms, hub, false, CloudModel.HUB);
            room(location, tsRooms, ts, false, CloudModel.THERMOSTAT);
            room(location, subRooms, sub, true, null);
        }
        return map("hubRoomList", hubRooms, "hubCount", hub[0], "bindingHubCount", hub[1],
                "tsRoomList", tsRooms, "tsCount", ts[0], "bindingTsCount", ts[1],
                "subDeviceRoomList", subRooms, "subDeviceCount", sub[0], "bindingSubDeviceCount", sub[1]);
    }

    /** One Room of the unit page: the location's slots of a type (type null = the sub-devices). */
    private void room(Location location, List<Object> rooms, int[] counts, boolean always, String type) {
        List<Object> infos = new ArrayList<>();
        int bound = 0;
        for (Slot slot : location.slots) {
            if (type == null ? !slot.type.viaHub() : !slot.type.type.equals(type)) continue;
            infos.add(deviceInfo(slot));
            if (slot.device != null && slot.device.bound()) bound++;
        }
        if (infos.isEmpty() && !always) return;
        counts[0] += infos.size();
        counts[1] += bound;
        rooms.add(map("locationId", location.id, "locationName", location.name, "deviceCount", infos.size(),
                "bindingDeviceCount", bound, "deviceInfoList", infos));
    }

    private Object deviceInfo(Slot slot) {
        Device d = slot.device;
        Device hub = slot.location.apartment.hub();
        ModelInfo model = d != null ? d.model : models.get(slot.plannedModel);
        String sn = d != null ? d.sn : "";
        return map("deviceId", d != null ? d.deviceId : "", "deviceModel", model.model, "deviceName", slot.name,
                "SNCode", sn, "snCode", sn, "connectStatus", connectStatus(d), "battery", d != null ? d.battery : 0,
                "status", d != null && d.bound() ? d.status : "", "hubId", hub != null ? hub.deviceId : "",
                "deviceImg", "", "deviceType", slot.type.type, "typeDisplay", slot.type.typeDisplay,
                "modelDisplay", model.modelDisplay);
    }

    private Object getDeviceTypes() {
        List<Object> list = new ArrayList<>();
        for (TypeInfo t : types.values()) {
            List<Object> infos = new ArrayList<>();
            for (ModelInfo m : t.models)
                infos.add(map("deviceModel", m.model, "detectedType", m.detectedType, "modelDisplay", m.modelDisplay,
                        "modelSortWeight", m.sortWeight, "installModelOfflineImg", "", "installModelOnlineImg", "",
                        "installModelNotInstalledImg", "", "installModelPowerSupplyImg", "",
                        "installModelIllustration", "", "addDeviceTips", m.addDeviceTips));
            list.add(map("deviceType", t.type, "deviceModelInfoList", infos, "typeDisplay", t.typeDisplay,
                    "typeSortWeight", t.sortWeight));
        }
        return map("deviceTypeDTOs", list, "version", Integer.toString(models.size()));
    }

    // ------------------------------------------------------------------ adding and binding

    private Object addHub(Account account, JsonObject data) {
        Location location = location(account, data);
        TypeInfo type = typeOf(required(data, "deviceModel"));
        if (!type.type.equals(CloudModel.HUB)) throw new Fail(DEVICE_TYPE_ERROR, "not a hub model");
        Device d = add(location, string(data, "snCode") != null ? string(data, "snCode") : string(data, "deviceId"), type);
        return map("deviceId", d.deviceId, "deviceModel", d.model.model);
    }

    private Object addThermostat(Account account, JsonObject data) {
        Device d = add(location(account, data), string(data, "snCode"), types.get(CloudModel.THERMOSTAT));
        return map("deviceId", d.deviceId, "deviceModel", d.model.model);
    }

    private Object addSubDevice(Account account, JsonObject data) {
        Location location = location(account, data);
        String model = required(data, "deviceModel");
        TypeInfo type = typeOf(model);
        if (!type.viaHub()) throw new Fail(DEVICE_TYPE_ERROR, model + " does not pair through the hub");
        requireHub(location);
        if (PAIRING.equals(string(data, "snCode"))) {
            Slot slot = emptySlot(location, type);
            if (slot == null) throw new Fail(SUB_HAS_ADDED_DEVICE, "no free " + type.typeDisplay + " in " + location.name);
            pairings.put(location.id, new Pairing(slot, modelOf(model).model));
            return map("deviceId", PAIRING, "deviceModel", model);
        }
        Device d = add(location, string(data, "snCode"), type);
        return map("deviceId", d.deviceId, "deviceModel", d.model.model);
    }

    /** Adds a registered device by serial number to the location's first empty slot of its type. */
    private Device add(Location location, String sn, TypeInfo expected) {
        if (sn == null || sn.isBlank()) throw new Fail(SN_CODE_ERROR, "serial number missing");
        Device d = devices.get(sn.trim().toUpperCase(Locale.ROOT));
        if (d == null) throw new Fail(SN_CODE_ERROR, "unknown serial number " + sn);
        if (d.type != expected) throw new Fail(DEVICE_TYPE_ERROR, d.sn + " is a " + d.type.typeDisplay);
        boolean hub = d.type.type.equals(CloudModel.HUB);
        if (d.installed()) {
            if (d.slot.location == location && d.pending) { // trying again
                d.polls = 0;
                return d;
            }
            throw new Fail(hub ? HUB_HAS_ADDED : SUB_HAS_ADDED, d.sn + " is already added");
        }
        if (d.type.viaHub()) requireHub(location);
        Slot slot = emptySlot(location, d.type);
        if (slot == null) {
            for (Slot s : location.slots)
                if (s.type == d.type) throw new Fail(hub ? HUB_HAS_ADDED : SUB_HAS_ADDED_DEVICE, location.name + " is full");
            throw new Fail(DEVICE_NOT_SUPPORT, "no " + d.type.typeDisplay + " planned in " + location.name);
        }
        attach(d, slot);
        return d;
    }

    private void attach(Device d, Slot slot) {
        d.deviceId = Integer.toString(nextDeviceId++);
        d.slot = slot;
        d.pending = true;
        d.polls = 0;
        slot.device = d;
    }

    private Slot emptySlot(Location location, TypeInfo type) {
        for (Slot s : location.slots) if (s.type == type && s.device == null) return s;
        return null;
    }

    private void requireHub(Location location) {
        Device hub = location.apartment.hub();
        if (hub == null || !hub.bound()) throw new Fail(DEVICE_NOT_CONNECT_UNIT, "the unit's hub is not connected");
    }

    /** One binding-status poll: a PENDING device binds once it is reachable and has been polled enough. */
    private void poll(Device d) {
        if (!d.pending) return;
        d.polls++;
        if (reachable(d) && d.polls >= bindAfterPolls) {
            d.pending = false;
        } else if (d.polls >= timeoutAfterPolls) {
            d.polls = 0;
            throw new Fail(DEVICE_OUT_TIME, d.sn + " did not connect");
        }
    }

    private boolean reachable(Device d) {
        if (!d.online) return false;
        if (!d.type.viaHub()) return true;
        Device hub = d.slot == null ? null : d.slot.location.apartment.hub();
        return hub != null && hub.bound() && hub.online;
    }

    /** -3 not added, -2 added and not bound, 1 bound and online, 0 bound and offline. */
    private int connectStatus(Device d) {
        if (d == null || !d.installed()) return -3;
        if (d.pending) return -2;
        return reachable(d) ? 1 : 0;
    }

    /** The device a binding poll asks about, or null when it is gone from that location (answered with -3). */
    private Device polled(Account account, JsonObject data, String type) {
        String id = required(data, "deviceId");
        int locationId = integer(data, "locationId");
        Device d = byDeviceId(id);
        if (d == null || d.slot.location.id != locationId || !d.slot.location.apartment.community.visibleTo(account))
            return null;
        if (type != null && !d.type.type.equals(type)) throw new Fail(DEVICE_TYPE_ERROR, id + " is a " + d.type.typeDisplay);
        poll(d);
        return d;
    }

    private Object getHubBindingStatus(Account account, JsonObject data) {
        Device d = polled(account, data, CloudModel.HUB);
        return map("deviceId", d != null ? d.deviceId : string(data, "deviceId"), "deviceStatus", connectStatus(d),
                "deviceName", d != null ? d.slot.name : "", "snCode", d != null ? d.sn : "",
                "deviceModel", d != null ? d.model.model : "", "modelDisplay", d != null ? d.model.modelDisplay : "");
    }

    private Object getDeviceBindingStatus(Account account, JsonObject data) {
        Device d = polled(account, data, CloudModel.THERMOSTAT);
        return map("deviceStatus", connectStatus(d), "modelDisplay", d != null ? d.model.modelDisplay : "",
                "deviceName", d != null ? d.slot.name : "");
    }

    private Object getSubDeviceBindingStatus(Account account, JsonObject data) {
        if (PAIRING.equals(string(data, "deviceId"))) return pairingStatus(account, location(account, data), string(data, "deviceModel"));
        Device d = polled(account, data, null);
        return subDeviceStatus(d, connectStatus(d), d != null ? d.slot : null, string(data, "deviceId"), null);
    }

    /** A poll of the hub pairing a sub-device without serial number in the location. */
    private Object pairingStatus(Account account, Location location, String model) {
        TypeInfo type = model == null || model.isEmpty() ? null : typeOf(model);
        Pairing pairing = pairings.get(location.id);
        if (pairing != null && type != null && pairing.slot.type != type) pairing = null;
        if (pairing == null || pairing.slot.device != null) {
            Slot slot = null;
            for (Slot s : location.slots)
                if (s.device == null && s.type.viaHub() && (type == null || s.type == type)) { slot = s; break; }
            if (slot == null) return subDeviceStatus(null, -3, null, PAIRING, model);
            requireHub(location);
            pairing = new Pairing(slot, type != null ? modelOf(model).model : slot.plannedModel);
            pairings.put(location.id, pairing);
        }
        Device hub = location.apartment.hub();
        if (hub == null || !hub.bound() || !hub.online) throw new Fail(DEVICE_NOT_CONNECT_UNIT, "the hub pairing it dropped out");
        pairing.polls++;
        Device candidate = null;
        for (Device d : devices.values())
            if (!d.installed() && d.online && d.model.model.equals(pairing.model)) { candidate = d; break; }
        if (candidate != null && pairing.polls >= bindAfterPolls) {
            pairings.remove(location.id);
            attach(candidate, pairing.slot);
            candidate.pending = false;
            if (candidate.type.type.equals(CloudModel.SMART_LOCK) && lockManagerCodes.containsKey(account.id))
                candidate.managerCodes.addAll(lockManagerCodes.remove(account.id));
            return subDeviceStatus(candidate, connectStatus(candidate), pairing.slot, candidate.deviceId, null);
        }
        if (pairing.polls >= timeoutAfterPolls) {
            pairings.remove(location.id);
            throw new Fail(DEVICE_OUT_TIME, "no " + pairing.model + " joined the hub");
        }
        return subDeviceStatus(null, -2, pairing.slot, PAIRING, pairing.model);
    }

    private Object subDeviceStatus(Device d, int status, Slot slot, String deviceId, String model) {
        ModelInfo info = d != null ? d.model : model != null && models.containsKey(model) ? models.get(model) : null;
        return map("deviceId", deviceId, "deviceStatus", status, "deviceName", slot != null ? slot.name : "",
                "unit", slot != null ? slot.location.apartment.unit : "", "snCode", d != null ? d.sn : "",
                "deviceModel", info != null ? info.model : "", "modelDisplay", info != null ? info.modelDisplay : "");
    }

    // ------------------------------------------------------------------ device actions

    private Device owned(Account account, String idOrSn) {
        Device d = byDeviceId(idOrSn);
        if (d == null) d = devices.get(idOrSn.trim().toUpperCase(Locale.ROOT));
        if (d == null || !d.installed()) throw new Fail(DEVICE_NOT_EXISTED, "no device " + idOrSn);
        if (!d.slot.location.apartment.community.visibleTo(account)) throw new Fail(NO_PERMISSION, "no permission for " + idOrSn);
        return d;
    }

    private Object deleteDevice(Account account, JsonObject data) {
        Device d = owned(account, required(data, "deviceId"));
        String model = string(data, "deviceModel");
        if (model != null && !model.isEmpty() && !model.equals(d.model.model)) throw new Fail(INVALID_PARAM, "model mismatch");
        Apartment apartment = d.slot.location.apartment;
        if (d.type.type.equals(CloudModel.HUB)) {
            for (Slot s : apartment.slots()) if (s.device != null && s.device.type.viaHub()) detach(s.device);
            for (Location l : apartment.locations) pairings.remove(l.id);
        }
        detach(d);
        return Map.of();
    }

    private void detach(Device d) {
        d.slot.device = null;
        d.slot = null;
        d.deviceId = null;
        d.pending = false;
        d.polls = 0;
        d.configMode = null;
    }

    private Device working(Account account, String id) {
        Device d = owned(account, id);
        if (d.pending) throw new Fail(DEVICE_NOT_CONNECT, d.sn + " is not connected yet");
        if (!reachable(d)) throw new Fail(DEVICE_OFFLINE, d.sn + " is offline");
        return d;
    }

    private Object testDevice(Account account, JsonObject data) {
        working(account, required(data, "deviceId")).tests++;
        return Map.of();
    }

    private Object generateManagerCode(Account account, JsonObject data) {
        if (PAIRING.equals(required(data, "subDeviceId"))) return pairingManagerCode(account, data);
        Device d = owned(account, required(data, "subDeviceId"));
        if (!d.type.type.equals(CloudModel.SMART_LOCK)) throw new Fail(DEVICE_NOT_SUPPORT, d.sn + " is not a lock");
        working(account, d.deviceId);
        String entry = required(data, "managerEntryCode");
        if (!entry.matches("\\d{4,12}")) throw new Fail(INVALID_PARAM, "managerEntryCode must be 4 to 12 digits");
        String digest = md5(d.sn + ":" + entry + ":" + string(data, "createUserType") + ":" + d.managerCodes.size());
        String code = String.format("%08d", Long.parseLong(digest.substring(0, 12), 16) % 100_000_000L);
        d.managerCodes.add(code);
        return map("managerCode", code);
    }

    /**
     * A manager code for the lock the installer's hub is about to pair ("addSubDevice": the lock has no id yet);
     * the installer keys it into the lock, which carries it when it joins the hub (see pairingStatus).
     */
    private Object pairingManagerCode(Account account, JsonObject data) {
        String entry = required(data, "managerEntryCode");
        if (!entry.matches("\\d{4,12}")) throw new Fail(INVALID_PARAM, "managerEntryCode must be 4 to 12 digits");
        List<String> codes = lockManagerCodes.computeIfAbsent(account.id, id -> new ArrayList<>());
        String digest = md5(account.id + ":" + PAIRING + ":" + entry + ":" + string(data, "createUserType") + ":" + codes.size());
        String code = String.format("%08d", Long.parseLong(digest.substring(0, 12), 16) % 100_000_000L);
        codes.add(code);
        return map("managerCode", code);
    }

    private Object getDeviceDetailStatus(Account account, JsonObject data) {
        Device d = owned(account, required(data, "deviceId"));
        String model = string(data, "deviceModel");
        if (model != null && !model.isEmpty() && !model.equals(d.model.model)) throw new Fail(INVALID_PARAM, "model mismatch");
        int status = connectStatus(d);
        return map("connectStatus", status, "status", d.power, "battery", d.battery,
                "networkSsid", "wifi".equals(d.networkType) ? d.networkId : "", "networkRssi", status == 1 ? d.rssi : 0);
    }

    private Object checkDeviceSignal(JsonObject data) {
        String sn = required(data, "snCode");
        Device d = devices.get(sn.trim().toUpperCase(Locale.ROOT));
        if (d == null) throw new Fail(DEVICE_NOT_REGISTER, sn + " is not registered");
        return networkInfo(d);
    }

    private Object getHubNetworkStatus(Account account, JsonObject data) {
        Device d = owned(account, required(data, "snCode"));
        if (!d.type.type.equals(CloudModel.HUB)) throw new Fail(DEVICE_TYPE_ERROR, d.sn + " is not a hub");
        if (d.pending || !d.online) throw new Fail(DEVICE_NOT_CONNECT, d.sn + " is not connected");
        return networkInfo(d);
    }

    private Object networkInfo(Device d) {
        int status = d.installed() ? connectStatus(d) : (d.online && !d.type.viaHub() ? 1 : 0);
        String networkId = d.networkId;
        if (d.type.viaHub()) {
            Device hub = d.installed() ? d.slot.location.apartment.hub() : null;
            networkId = hub != null ? hub.sn : "";
        }
        return map("deviceModel", d.model.model, "networkType", d.networkType, "battery", d.battery,
                "networkId", networkId, "networkAct", status == 1 ? d.networkAct : "", "networkBand", d.networkBand,
                "networkRssi", status == 1 ? d.rssi : 0, "networkQuality", status == 1 ? d.quality : null,
                "deviceName", d.installed() ? d.slot.name : d.model.modelDisplay, "connectStatus", status,
                "status", d.bound() ? d.status : "", "deviceImg", "");
    }

    // ------------------------------------------------------------------ Wi-Fi configuration through the cloud

    /** A hub the app configures: by cloud deviceId or serial number (the app sends either), online. */
    private Device online(Account account, String idOrSn) {
        Device d = byDeviceId(idOrSn);
        if (d == null) d = devices.get(idOrSn.trim().toUpperCase(Locale.ROOT));
        if (d == null) throw new Fail(DEVICE_NOT_EXISTED, "no device " + idOrSn);
        if (d.installed() && !d.slot.location.apartment.community.visibleTo(account))
            throw new Fail(NO_PERMISSION, "no permission for " + idOrSn);
        if (!d.online) throw new Fail(DEVICE_NOT_CONNECT, d.sn + " is not connected");
        return d;
    }

    private Object deviceConfigMode(Account account, JsonObject data) {
        online(account, required(data, "deviceId")).configMode = integer(data, "configType");
        return Map.of();
    }

    private Object getWifiList(Account account, JsonObject data) {
        online(account, required(data, "deviceId"));
        List<Object> list = new ArrayList<>();
        for (WifiNetwork w : wifiNetworks)
            list.add(map("ssid", w.ssid, "pwd", "", "chan", w.chan, "rssi", w.rssi, "auth", w.auth));
        return map("wifiList", list);
    }

    private Object setDeviceWifi(Account account, JsonObject data) {
        Device d = online(account, required(data, "deviceId"));
        String configId = required(data, "configId");
        String pwd = string(data, "pwd");
        configSessions.put(configId, new ConfigSession(d, configId, required(data, "ssid"), pwd == null ? "" : pwd,
                integer(data, "chan"), integer(data, "auth")));
        return Map.of();
    }

    /** One step per poll; the Wi-Fi is checked at CONNECT_WIFI; CONNECT_SERVER puts the device on it. */
    private Object getConfigState(JsonObject data) {
        String configId = required(data, "configId");
        ConfigSession s = configSessions.get(configId);
        if (s == null) throw new Fail(INVALID_PARAM, "unknown configId " + configId);
        WifiNetwork network = null;
        for (WifiNetwork w : wifiNetworks) if (w.ssid.equals(s.ssid)) network = w;
        if (s.code == 0 && s.step < CONFIG_STEPS.length - 1) {
            s.step++;
            if (s.step == 1 && network == null) {
                s.code = CONFIG_NO_AP;
                s.msg = "no access point " + s.ssid;
            } else if (s.step == 1 && network.auth != 0 && !network.password.equals(s.pwd)) {
                s.code = CONFIG_WRONG_PASSWORD;
                s.msg = "wrong password for " + s.ssid;
            } else if (s.step == CONFIG_STEPS.length - 1) {
                comeOnline(s.device, s.ssid);
                s.device.rssi = network.rssi;
                s.msg = "connected";
            }
        }
        boolean gotIp = s.code == 0 && s.step >= 2;
        Map<String, Object> debug = map("ip", gotIp ? "192.168.1." + (100 + Math.floorMod(s.device.sn.hashCode(), 100)) : null,
                "routerMac", s.step >= 1 && network != null ? "02:00:00:00:00:" + String.format("%02x", network.chan) : null,
                "routerRssi", s.step >= 1 && network != null ? network.rssi : null,
                "serverIp", s.code == 0 && s.step >= 3 ? "127.0.0.1" : null);
        return map("configId", configId, "step", CONFIG_STEPS[s.step], "code", s.code, "msg", s.msg, "debugInfo", debug);
    }

    private Object uploadConfigLog(Account account, JsonObject data) {
        String log = string(data, "configLog");
        ConfigLog record = new ConfigLog(account.id, integer(data, "apartmentId"), string(data, "configTime"),
                string(data, "configId"), log, string(data, "deviceId"), string(data, "snCode"));
        configLogs.add(record);
        JsonObject json = log == null ? new JsonObject() : parse(log);
        if (json.has("configSuccess") && json.get("configSuccess").getAsBoolean()) {
            JsonObject info = json.has("deviceInfo") && json.get("deviceInfo").isJsonObject() ? json.getAsJsonObject("deviceInfo") : new JsonObject();
            JsonObject wifi = json.has("maskedWiFiConfig") && json.get("maskedWiFiConfig").isJsonObject() ? json.getAsJsonObject("maskedWiFiConfig") : new JsonObject();
            for (String id : new String[]{record.snCode, record.deviceId, string(info, "cid"), string(info, "deviceMac")}) {
                if (id == null || id.isEmpty()) continue;
                Device d = byDeviceId(id) != null ? byDeviceId(id) : devices.get(id.trim().toUpperCase(Locale.ROOT));
                if (d != null) {
                    comeOnline(d, string(wifi, "ssid"));
                    break;
                }
            }
        }
        return Map.of();
    }

    /** A device (thermostat, hub) calling the devConnUrl given by getDevConnUrl: {"snCode", "ssid"?}. */
    private synchronized Object devConn(String model, JsonObject data) {
        String sn = string(data, "snCode") != null ? string(data, "snCode") : string(data, "sn");
        Device d = sn == null ? null : devices.get(sn.trim().toUpperCase(Locale.ROOT));
        if (d == null || !d.model.model.equals(model)) return map("code", DEVICE_NOT_REGISTER, "msg", "not registered");
        comeOnline(d, string(data, "ssid"));
        calls.add("devConn 0");
        return map("code", SUCCESS, "msg", "success");
    }

    private void comeOnline(Device d, String ssid) {
        d.online = true;
        if (ssid != null && !ssid.isEmpty()) {
            d.networkType = "wifi";
            d.networkId = ssid;
            d.networkAct = "802.11n";
            d.networkBand = "2.4GHz";
            d.quality = null;
            for (WifiNetwork w : wifiNetworks) if (w.ssid.equals(ssid)) d.rssi = w.rssi;
        }
    }

    // ------------------------------------------------------------------ helpers

    private Location location(Account account, JsonObject data) {
        int id = integer(data, "locationId");
        Location location = locations.get(id);
        if (location == null) throw new Fail(INVALID_PARAM, "unknown location " + id);
        if (!location.apartment.community.visibleTo(account)) throw new Fail(NO_PERMISSION, "no permission for location " + id);
        return location;
    }

    private Device byDeviceId(String id) {
        for (Device d : devices.values()) if (id != null && id.equals(d.deviceId)) return d;
        return null;
    }

    private void type(String type, String display, int weight) {
        types.put(type, new TypeInfo(type, display, weight));
    }

    private void model(String model, String type, String display, String detected, int weight, String tips) {
        ModelInfo info = new ModelInfo(model, type, display, detected, weight, tips);
        models.put(model, info);
        types.get(type).models.add(info);
    }

    private ModelInfo modelInfo(String model) {
        ModelInfo info = models.get(model);
        if (info == null) throw new IllegalArgumentException("unknown model " + model + "; known: " + models.keySet());
        return info;
    }

    private ModelInfo modelOf(String model) {
        ModelInfo info = models.get(model);
        if (info == null) throw new Fail(DEVICE_NOT_SUPPORT, "unknown model " + model);
        return info;
    }

    private TypeInfo typeOf(String model) {
        return types.get(modelOf(model).type);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String s = string(o, key);
        if (s == null || s.isBlank()) throw new Fail(INVALID_PARAM, key + " is required");
        return s;
    }

    private static int integer(JsonObject o, String key) {
        try {
            return Integer.parseInt(required(o, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(INVALID_PARAM, key + " must be a number");
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in with the demo data and prints its address (for trying it with curl). */
    public static void main(String[] args) throws Exception {
        CloudStandIn cloud = new CloudStandIn().withDemoData().start();
        System.out.println("cloud stand-in at " + cloud.baseUrl());
        Thread.currentThread().join();
    }
}
