// Stand-in for the Kochava ad-attribution SDK, which is not served here: holds the values
// of one standard event so the tracker can log them.
package com.kochava.android.tracker;

import java.util.Date;

public class EventParameters {
    private final EventType eventType;
    private String userName;
    private String contentType;
    private Date date;

    public EventParameters(EventType eventType) {
        this.eventType = eventType;
    }

    public void userName(String userName) {
        this.userName = userName;
    }

    public void contentType(String contentType) {
        this.contentType = contentType;
    }

    public void date(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "EventParameters{eventType=" + eventType
                + ", userName=" + userName
                + ", contentType=" + contentType
                + ", date=" + (date == null ? null : date.getTime()) + "}";
    }
}
