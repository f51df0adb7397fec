/*
 * Stand-in for the installers' cloud (the "securityInstall" service the Arize Setup app calls): its data.
 * Accounts, communities, apartments (units) with their locations (rooms) and the devices planned there
 * ("slots"), the catalogue of registered devices by serial number, and the device types and models.
 * Everything lives in memory; CloudStandIn serves it over HTTP and changes it as requests come in.
 */
package com.nortevik.standin.cloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CloudModel {
    private CloudModel() {}

    // Device types as the app names them (UnitFragment compares deviceType with "smart_lock").
    public static final String HUB = "hub";
    public static final String THERMOSTAT = "thermostat";
    public static final String SMART_LOCK = "smart_lock";
    public static final String SMOKE_LISTENER = "smoke_listener";

    /** One model of the catalogue: answers getDeviceTypes and tells a serial number's type. */
    public static final class ModelInfo {
        public final String model, type, modelDisplay, detectedType, addDeviceTips;
        public final int sortWeight;

        ModelInfo(String model, String type, String modelDisplay, String detectedType, int sortWeight, String addDeviceTips) {
            this.model = model;
            this.type = type;
            this.modelDisplay = modelDisplay;
            this.detectedType = detectedType;
            this.sortWeight = sortWeight;
            this.addDeviceTips = addDeviceTips;
        }
    }

    /** A device type with its display name and models. */
    public static final class TypeInfo {
        public final String type, typeDisplay;
        public final int sortWeight;
        public final List<ModelInfo> models = new ArrayList<>();

        TypeInfo(String type, String typeDisplay, int sortWeight) {
            this.type = type;
            this.typeDisplay = typeDisplay;
            this.sortWeight = sortWeight;
        }

        /** How this type reaches the cloud: the hub by LTE, the thermostat by Wi-Fi, the rest through the hub. */
        public String networkType() {
            switch (type) {
                case HUB: return "LTE";
                case THERMOSTAT: return "wifi";
                default: return "ZigBee";
            }
        }

        public boolean viaHub() {
            return "ZigBee".equals(networkType());
        }
    }

    public static final class Account {
        public final int id;
        public final String email;
        public final String passwordMd5;
        public String firstName, lastName, avatarIcon = "";
        public String firebaseToken = "";

        Account(int id, String email, String passwordMd5, String firstName, String lastName) {
            this.id = id;
            this.email = email;
            this.passwordMd5 = passwordMd5;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    public static final class Community {
        public final int id;
        public final String name, address;
        /** Accounts that may see this community; empty means every account. */
        final Set<Integer> installers = new LinkedHashSet<>();
        final List<Apartment> apartments = new ArrayList<>();

        Community(int id, String name, String address) {
            this.id = id;
            this.name = name;
            this.address = address;
        }

        public List<Apartment> apartments() {
            return Collections.unmodifiableList(apartments);
        }

        boolean visibleTo(Account account) {
            return installers.isEmpty() || installers.contains(account.id);
        }
    }

    public static final class Apartment {
        public final int id;
        public final String unit, roomType;
        public final Community community;
        final List<Location> locations = new ArrayList<>();

        Apartment(int id, Community community, String unit, String roomType) {
            this.id = id;
            this.community = community;
            this.unit = unit;
            this.roomType = roomType;
        }

        /** Every planned device of the unit, location by location. */
        public List<Slot> slots() {
            List<Slot> all = new ArrayList<>();
            for (Location location : locations) all.addAll(location.slots);
            return all;
        }

        public List<Location> locations() {
            return Collections.unmodifiableList(locations);
        }

        /** The device in the first hub slot, whatever its state. */
        Device hub() {
            for (Slot slot : slots()) if (HUB.equals(slot.type.type) && slot.device != null) return slot.device;
            return null;
        }

        /** Installed = the unit's hub is bound (the "uninstalled" tab asks to add a smart hub). */
        boolean installed() {
            Device hub = hub();
            return hub != null && hub.bound();
        }

        int boundDevices() {
            int n = 0;
            for (Slot slot : slots()) if (slot.device != null && slot.device.bound()) n++;
            return n;
        }
    }

    /** A room of an apartment (the app's locationId / locationName). */
    public static final class Location {
        public final int id;
        public final String name;
        public final Apartment apartment;
        final List<Slot> slots = new ArrayList<>();

        Location(int id, Apartment apartment, String name) {
            this.id = id;
            this.apartment = apartment;
            this.name = name;
        }

        public List<Slot> slots() {
            return Collections.unmodifiableList(slots);
        }
    }

    /** A device planned in a location: empty (connectStatus -3) until a device is added to it. */
    public static final class Slot {
        public final Location location;
        public final TypeInfo type;
        public final String plannedModel, name;
        Device device;

        Slot(Location location, TypeInfo type, String plannedModel, String name) {
            this.location = location;
            this.type = type;
            this.plannedModel = plannedModel;
            this.name = name;
        }

        public Device device() {
            return device;
        }
    }

    /**
     * A registered device (known serial number) and, once added to a slot, its installation:
     * cloud deviceId, PENDING (added, not yet bound: -2) or BOUND (1 online / 0 offline).
     * The public fields are what the device itself would report; tests may change them.
     */
    public static final class Device {
        public final String sn;
        public final ModelInfo model;
        public final TypeInfo type;
        /** Powered and able to reach the cloud (the hub by its own network, a sub-device to its hub). */
        public boolean online = true;
        public int battery = 100;
        /** Detected state shown by the app ("Normal", "Alarm", ...). */
        public String status = "Normal";
        /** Thermostat power: 1 on, 0 off. */
        public int power = 1;
        public String networkType, networkId = "", networkAct, networkBand;
        public int rssi;
        public Integer quality;

        String deviceId;
        Slot slot;
        boolean pending;
        int polls;
        int tests;
        Integer configMode;
        final List<String> managerCodes = new ArrayList<>();

        Device(String sn, ModelInfo model, TypeInfo type) {
            this.sn = sn;
            this.model = model;
            this.type = type;
            networkType = type.networkType();
            switch (networkType) {
                case "LTE":
                    networkId = "Nortel Mobile";
                    networkAct = "LTE Cat-M1";
                    networkBand = "B12";
                    rssi = -88;
                    quality = 180;
                    break;
                case "wifi":
                    networkAct = "802.11n";
                    networkBand = "2.4GHz";
                    rssi = -55;
                    break;
                default:
                    networkAct = "ZigBee 3.0";
                    networkBand = "2.4GHz";
                    rssi = -62;
                    battery = 90;
            }
        }

        public String deviceId() {
            return deviceId;
        }

        public boolean installed() {
            return slot != null;
        }

        public boolean bound() {
            return slot != null && !pending;
        }

        public int tests() {
            return tests;
        }

        public List<String> managerCodes() {
            return managerCodes;
        }

        public Integer configMode() {
            return configMode;
        }
    }

    /** A Wi-Fi network the devices can see. */
    public static final class WifiNetwork {
        public final String ssid, password;
        public final int chan, rssi, auth;

        public WifiNetwork(String ssid, String password, int chan, int rssi, int auth) {
            this.ssid = ssid;
            this.password = password;
            this.chan = chan;
            this.rssi = rssi;
            this.auth = auth;
        }
    }

    /** An uploaded Wi-Fi configuration log, kept as received. */
    public static final class ConfigLog {
        public final int accountId, apartmentId;
        public final String configTime, configId, configLog, deviceId, snCode;

        ConfigLog(int accountId, int apartmentId, String configTime, String configId, String configLog, String deviceId, String snCode) {
            this.accountId = accountId;
            this.apartmentId = apartmentId;
            this.configTime = configTime;
            this.configId = configId;
            this.configLog = configLog;
            this.deviceId = deviceId;
            this.snCode = snCode;
        }
    }
}
