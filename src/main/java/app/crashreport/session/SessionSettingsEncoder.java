package app.crashreport.session;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** Encoder for {@link SessionSettings}. */
public final class SessionSettingsEncoder implements ObjectEncoder {

    public static final SessionSettingsEncoder INSTANCE = new SessionSettingsEncoder();

    public static final FieldDescriptor performanceKey = FieldDescriptor.of("performance");
    public static final FieldDescriptor crashlyticsKey = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor sessionSamplingRateKey =
            FieldDescriptor.of("sessionSamplingRate");

    /**
     * value must be a SessionSettings. sessionSamplingRate goes through add(double), while the other two
     * fields go through add(Object), each paired with its own key.
     */
    @Override
    public final void encode(Object value, Object context)
            throws IOException {
        SessionSettings settings = (SessionSettings) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(performanceKey, settings.performance);
        objectEncoderContext.add(crashlyticsKey, settings.crashlytics);
        objectEncoderContext.add(sessionSamplingRateKey, settings.sessionSamplingRate);
    }
}
