/*
 * Writes a SessionEvent through the Firebase ObjectEncoderContext as three named fields: event
 * type, session data and application info. The two nested values are passed as objects, so the
 * context encodes them with the encoders it holds for their types.
 */
package app.crashreport.session;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** Encoder for {@link SessionEvent}. */
public final class SessionEventEncoder implements ObjectEncoder {

    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    /**
     * These names are the field names the encoded output uses.
     */
    public static final FieldDescriptor eventTypeKey = FieldDescriptor.of("eventType");
    public static final FieldDescriptor sessionDataKey = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor applicationInfoKey = FieldDescriptor.of("applicationInfo");

    @Override
    public final void encode(Object value, Object context)
            throws IOException {
        // value must be a SessionEvent and context an ObjectEncoderContext, or these casts throw
        // ClassCastException.
        SessionEvent sessionEvent = (SessionEvent) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Every encoded event is written as a session start.
        objectEncoderContext.add(eventTypeKey, SessionEventType.SESSION_START);
        objectEncoderContext.add(sessionDataKey, sessionEvent.sessionData);
        objectEncoderContext.add(applicationInfoKey, sessionEvent.applicationInfo);
    }
}
