package app.crashreport.session;

import com.google.firebase.encoders.proto.ProtoEnum;

/** Describes the log environment. */
public enum LogEnvironment implements ProtoEnum {
    /**
     * getNumber() returns these numbers, not ordinals, so reordering the constants keeps their values.
     */
    LOG_ENVIRONMENT_UNKNOWN(0), LOG_ENVIRONMENT_AUTOPUSH(1), LOG_ENVIRONMENT_STAGING(2), LOG_ENVIRONMENT_PROD(3);

    public final int value;

    LogEnvironment(final int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
