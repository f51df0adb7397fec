/*
 * Builds the push service with Robolectric, calls its two callbacks directly the way Firebase
 * would, then reads back what it logged under its tag through ShadowLog. Only the logging is
 * checked: the sender, the data payload, the notification body and the two token lines.
 */
package com.nortevik.arizesetup.app;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.nortevik.arizesetup.MyFirebaseMessagingService;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The push service, handed a message and a new token the way Firebase hands them over. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static List<String> logged() {
        // Only lines logged under the service's tag count, and each line's text is compared as a
        // whole string.
        return ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void aMessageIsLoggedWithItsDataAndNotificationBodyAndANewTokenIsLogged() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // RemoteMessage is built from these extras; the payload asserted below holds only unitId,
        // so the from and gcm.n. keys are expected to be read apart from the data.
        Bundle delivered = new Bundle(); // the extras of a delivered FCM message
        delivered.putString("from", "1234567890");
        delivered.putString("unitId", "A-101");
        delivered.putString("gcm.n.e", "1");
        delivered.putString("gcm.n.body", "Hub HUB0A1010001 went offline");
        service.onMessageReceived(new RemoteMessage(delivered));
        // A new token has to log both the refresh line and the line for
        // sendRegistrationTokenToServer.
        service.onNewToken("fcm-token-2");

        List<String> lines = logged();
        assertTrue(lines.toString(), lines.contains("From: 1234567890"));
        assertTrue(lines.toString(), lines.contains("Message data payload: {unitId=A-101}"));
        assertTrue(lines.toString(), lines.contains("Message Notification Body: Hub HUB0A1010001 went offline"));
        assertTrue(lines.toString(), lines.contains("Refreshed token"));
        assertTrue(lines.toString(), lines.contains("sendRegistrationTokenToServer()"));
    }
}
