package app.crashreport.session;

import java.io.IOException;

/** Encoder for {@link SessionEvent}. */
public final class SessionEventEncoder implements u5.c_2 {

    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    public static final u5.b_2 eventTypeKey = u5.b_2.a("eventType");
    public static final u5.b_2 sessionDataKey = u5.b_2.a("sessionData");
    public static final u5.b_2 applicationInfoKey = u5.b_2.a("applicationInfo");

    /**
     * value must be a SessionEvent, or the cast throws. Only sessionData and applicationInfo are
     * read from it, each paired with the key of the same name.
     */
    @Override
    public final void a(Object value, Object context)
            throws IOException {
        SessionEvent sessionEvent = (SessionEvent) value;
        u5.d_2 objectEncoderContext = (u5.d_2) context;
        // Every encoded event is written as a session start.
        objectEncoderContext.a(eventTypeKey, SessionEventType.SESSION_START);
        objectEncoderContext.a(sessionDataKey, sessionEvent.sessionData);
        objectEncoderContext.a(applicationInfoKey, sessionEvent.applicationInfo);
    }
}
