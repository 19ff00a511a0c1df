/*
 * Event carrying a text message and an optional MessageType; the one-argument constructor leaves
 * messageType null, so receivers must handle a missing type.
 */
package com.fennoza.lookforme.event;

public class MessageEvent {

    public String message;
    public MessageType messageType;

    public enum MessageType {
        Normal,
        Success,
        Error,
        Alert,
        Subscribe,
        Black,
        SignIn
    }

    public MessageEvent(String string) {
        this.message = string;
    }

    public MessageEvent(MessageType type, String string) {
        this.message = string;
        this.messageType = type;
    }
}
