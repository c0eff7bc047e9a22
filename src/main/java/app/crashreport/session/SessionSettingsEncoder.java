package app.crashreport.session;

import java.io.IOException;

/** Encoder for {@link SessionSettings}. */
public final class SessionSettingsEncoder implements u5.c_2 {

    public static final SessionSettingsEncoder INSTANCE = new SessionSettingsEncoder();

    public static final u5.b_2 performanceKey = u5.b_2.a("performance");
    public static final u5.b_2 crashlyticsKey = u5.b_2.a("crashlytics");
    public static final u5.b_2 sessionSamplingRateKey =
            u5.b_2.a("sessionSamplingRate");

    /**
     * value must be a SessionSettings. sessionSamplingRate goes through d, while the other two
     * fields go through a, each paired with its own key.
     */
    @Override
    public final void a(Object value, Object context)
            throws IOException {
        SessionSettings settings = (SessionSettings) value;
        u5.d_2 objectEncoderContext = (u5.d_2) context;
        objectEncoderContext.a(performanceKey, settings.performance);
        objectEncoderContext.a(crashlyticsKey, settings.crashlytics);
        objectEncoderContext.d(sessionSamplingRateKey, settings.sessionSamplingRate);
    }
}
