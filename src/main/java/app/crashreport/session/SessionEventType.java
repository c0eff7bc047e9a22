/*
 * Proto enum of session event kinds; getNumber() returns a fixed wire number, 0 for unknown and 1
 * for session start.
 */
package app.crashreport.session;

import com.google.firebase.encoders.proto.ProtoEnum;

/** Possible types for Events. */
public enum SessionEventType implements ProtoEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int value;

    SessionEventType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
