package app.crashreport.session;

import java.io.IOException;

/** Encoder for {@link AndroidApplicationInfo}. */
public final class AndroidApplicationInfoEncoder implements u5.c_2 {

    public static final AndroidApplicationInfoEncoder INSTANCE = new AndroidApplicationInfoEncoder();

    public static final u5.b_2 packageNameKey = u5.b_2.a("packageName");
    public static final u5.b_2 versionNameKey = u5.b_2.a("versionName");
    public static final u5.b_2 appBuildVersionKey = u5.b_2.a("appBuildVersion");
    public static final u5.b_2 deviceManufacturerKey =
            u5.b_2.a("deviceManufacturer");

    /**
     * value must be an AndroidApplicationInfo and context a u5.d_2, or the casts throw
     * ClassCastException. The four fields are passed in the order the keys are declared above.
     */
    @Override
    public final void a(Object value, Object context)
            throws IOException {
        AndroidApplicationInfo ai = (AndroidApplicationInfo) value;
        u5.d_2 objectEncoderContext = (u5.d_2) context;
        objectEncoderContext.a(packageNameKey, ai.packageName);
        objectEncoderContext.a(versionNameKey, ai.versionName);
        objectEncoderContext.a(appBuildVersionKey, ai.appBuildVersion);
        objectEncoderContext.a(deviceManufacturerKey, ai.deviceManufacturer);
    }
}
