/*
 * Tests the Netty codec pair and the key exchange that the Wi-Fi set-up uses. The first test
 * encodes a Message with ProtocolEncoder in an EmbeddedChannel, checks its header fields, and
 * feeds the frame to ProtocolDecoder in two pieces to show that it reassembles. The second test
 * runs two connect rounds of WiFiConfigClient against a HubStandIn. It checks that each round puts
 * a new cipher in CryptoHolder and that the following Wi-Fi list query is read by the hub.
 * CryptoHolder is a process-wide singleton, so tearDown resets its ciphers for the next test.
 */
package com.nortevik.arizesetup.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import app.wifi.client.CryptoHolder;
import app.wifi.client.ProtocolDecoder;
import app.wifi.client.ProtocolEncoder;
import app.wifi.crypto.AesCipher;
import app.wificonfig.WiFiConfigClient;
import com.nortevik.standin.hub.HubStandIn;
import com.nortevik.wificonfig.model.BusinessHeader;
import com.nortevik.wificonfig.model.Message;
import com.nortevik.wificonfig.model.OpCode;
import com.nortevik.wificonfig.model.ProtocolHeader;
import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** The hub protocol under the set-up screens: the framing and the key exchange. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HubProtocolTest {
    /**
     * Set only by the test that needs a hub, so tearDown checks it for null.
     */
    private HubStandIn hub;

    @After
    public void tearDown() {
        if (hub != null) hub.stop();
        CryptoHolder.INSTANCE.resetCiphers();
    }

    /**
     * Returns the first value that is neither null nor FALSE. After 400 tries of about 50 ms each,
     * roughly twenty seconds, it returns null, which callers turn into a failed assertNotNull.
     */
    private static <T> T await(Supplier<T> done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            T value = done.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aFrameEncodedUnderTheSessionKeyDecodesToTheSameMessage() throws Exception {
        // A key and an IV of 16 bytes each, set directly, so this test needs no hub.
        CryptoHolder.INSTANCE.setAesKeyIv("0123456789abcdef".getBytes(), "fedcba9876543210".getBytes());
        Message sent = new Message(new ProtocolHeader(1, 1, 0xFFFE, 0),
                new BusinessHeader(1, 2, OpCode.OP_SEND_CONFIG_INFO, 0),
                new JSONObject().put("ssid", "Café / 5G").put("chan", 6));
        EmbeddedChannel encoder = new EmbeddedChannel(new ProtocolEncoder());
        encoder.writeOutbound(sent);
        ByteBuf frame = encoder.readOutbound();
        int size = frame.readableBytes();
        assertEquals(0x12, frame.getUnsignedByte(8)); // security 1, version 2
        assertEquals(0x8012, frame.getUnsignedShort(9));
        // The int at offset 4 is the length of everything after the first 8 bytes.
        assertEquals(size - 8, frame.getInt(4));

        EmbeddedChannel decoder = new EmbeddedChannel(new ProtocolDecoder());
        // readRetainedSlice passes the first 10 bytes as a buffer of their own and advances the
        // frame's reader index, so the next write carries only the rest. The decoder must hold the
        // partial frame until the rest arrives.
        decoder.writeInbound(frame.readRetainedSlice(10)); // arrives in two pieces
        decoder.writeInbound(frame);
        Message got = decoder.readInbound();
        assertNotNull(got);
        // The header was sent with length 0 and comes back with size - 8, so the encoder fills in
        // the length.
        assertEquals(new ProtocolHeader(1, 1, 0xFFFE, size - 8), got.getProtocolHeader());
        assertEquals(sent.getBusinessHeader(), got.getBusinessHeader());
        assertEquals("Café / 5G", got.getPayload().getString("ssid"));
        assertEquals(6, got.getPayload().getInt("chan"));
    }

    @Test
    public void eachConnectExchangesANewKeyWithTheHubAndLaterFramesTravelUnderIt() throws Exception {
        hub = new HubStandIn().start();
        System.setProperty("arize.hub.address", hub.host() + ":" + hub.port());
        WiFiConfigClient client = new WiFiConfigClient("config-1");
        // Starts from whichever cipher is current, so round 1 already has to replace it.
        AesCipher previous = CryptoHolder.aesCipher;
        for (int round = 1; round <= 2; round++) {
            List<Object> connected = new CopyOnWriteArrayList<>();
            // Both results and errors go into the same list, so an error also ends the wait and
            // then fails on the Unit check.
            client.connect().subscribeOn(Schedulers.io()).subscribe(connected::add, connected::add);
            assertNotNull("no key exchange", await(() -> !connected.isEmpty()));
            // A successful connect emits Kotlin's Unit.
            assertEquals(kotlin.Unit.INSTANCE, connected.get(0));
            assertNotSame(AesCipher.defaultCipher, CryptoHolder.aesCipher);
            // Each round's cipher must differ from the one before, which shows that a new key is
            // exchanged on every connect.
            assertNotSame(previous, CryptoHolder.aesCipher);
            previous = CryptoHolder.aesCipher;
            // the request came under the default key, with the app's public key
            assertTrue(hub.frames(OpCode.OP_KEY_EXCHANGE).get(round - 1).payload().contains("\"key\""));

            List<Object> lists = new CopyOnWriteArrayList<>();
            client.queryWiFiList().subscribe(lists::add, lists::add);
            assertNotNull("no Wi-Fi list in round " + round + ": " + hub.frames(), await(() -> !lists.isEmpty()));
            // The hub's default setup lists four networks.
            assertEquals(4, ((List<?>) lists.get(0)).size());
            // the hub read the request under the key it had just handed over
            assertTrue(hub.frames(OpCode.OP_QUERY_WIFI_LIST).get(round - 1).payload().contains("page"));
        }
        // Two connects open two connections and make two key exchanges, one each per round.
        assertEquals(2, hub.connectionCount());
        assertEquals(2, hub.keyExchanges());
    }
}
