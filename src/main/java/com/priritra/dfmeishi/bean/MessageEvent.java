/*
 * Carries an integer event type with an optional text message; both can be changed after
 * construction through the setters.
 */
package com.priritra.dfmeishi.bean;

public class MessageEvent {
    private int eventType;
    private String eventMsg;

    /**
     * eventMsg stays null when this constructor is used.
     */
    public MessageEvent(int eventType) {
        this.eventType = eventType;
    }

    public MessageEvent(int eventType, String eventMsg) {
        this.eventType = eventType;
        this.eventMsg = eventMsg;
    }

    public int getEventType() {
        return eventType;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }
}
