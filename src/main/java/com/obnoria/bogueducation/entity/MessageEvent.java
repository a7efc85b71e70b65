/*
 * A mutable event carrying an int action code and an optional payload. Both fields are public, so
 * a subscriber may read object directly or through getObject().
 */
package com.obnoria.bogueducation.entity;

/**
 * EventBus event, not JSON. Subscribers switch on the public field action (codes in
 * MessageEventAction) and cast object to what the poster sent: a SchoolEntity.ListBean, a
 * ScoreEntity.Score, an id String or an Integer count.
 */
public class MessageEvent {

    public int action;
    /**
     * The payload, or null when posted with the action alone.
     */
    public Object object;

    public MessageEvent(int action) {
        this.action = action;
    }

    public MessageEvent(int action, Object object) {
        this.action = action;
        this.object = object;
    }

    /**
     * Returns a plain Object. The cast is only checked at runtime, so a wrong guess about the
     * payload type fails with ClassCastException.
     */
    public Object getObject() {
        return object;
    }
}
