package org.norvevik.f.messaging;

import java.util.Map;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a Firebase RemoteMessage received by the messaging service.
 */
public class RemoteMessage extends XObject {
    public RemoteMessage(XBox box) {
        super(box);
    }

    private com.google.firebase.messaging.RemoteMessage gmsInstance() {
        return (com.google.firebase.messaging.RemoteMessage) getGInstance();
    }

    /**
     * The data payload; empty, never null, when the message has none.
     */
    public Map<String, String> getData() {
        XmsLog.d("XMSRouter", "((com.google.firebase.messaging.RemoteMessage) this.getGInstance()).getData()");
        return gmsInstance().getData();
    }

    /**
     * Null for a data-only message.
     */
    public Notification getNotification() {
        XmsLog.d("XMSRouter", "((com.google.firebase.messaging.RemoteMessage) this.getGInstance()).getNotification()");
        com.google.firebase.messaging.RemoteMessage.Notification notification = gmsInstance().getNotification();
        return notification == null ? null : new Notification(new XBox(notification));
    }

    public static class Notification extends XObject {
        public Notification(XBox box) {
            super(box);
        }

        private com.google.firebase.messaging.RemoteMessage.Notification gmsInstance() {
            return (com.google.firebase.messaging.RemoteMessage.Notification) getGInstance();
        }

        public String getTitle() {
            XmsLog.d("XMSRouter", "((com.google.firebase.messaging.RemoteMessage.Notification) this.getGInstance()).getTitle()");
            return gmsInstance().getTitle();
        }

        public String getBody() {
            XmsLog.d("XMSRouter", "((com.google.firebase.messaging.RemoteMessage.Notification) this.getGInstance()).getBody()");
            return gmsInstance().getBody();
        }
    }
}
