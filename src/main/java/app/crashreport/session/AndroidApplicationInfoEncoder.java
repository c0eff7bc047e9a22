package app.crashreport.session;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** Encoder for {@link AndroidApplicationInfo}. */
public final class AndroidApplicationInfoEncoder implements ObjectEncoder {

    public static final AndroidApplicationInfoEncoder INSTANCE = new AndroidApplicationInfoEncoder();

    public static final FieldDescriptor packageNameKey = FieldDescriptor.of("packageName");
    public static final FieldDescriptor versionNameKey = FieldDescriptor.of("versionName");
    public static final FieldDescriptor appBuildVersionKey = FieldDescriptor.of("appBuildVersion");
    public static final FieldDescriptor deviceManufacturerKey =
            FieldDescriptor.of("deviceManufacturer");

    /**
     * value must be an AndroidApplicationInfo and context an ObjectEncoderContext, or the casts throw
     * ClassCastException. The four fields are passed in the order the keys are declared above.
     */
    @Override
    public final void encode(Object value, Object context)
            throws IOException {
        AndroidApplicationInfo ai = (AndroidApplicationInfo) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(packageNameKey, ai.packageName);
        objectEncoderContext.add(versionNameKey, ai.versionName);
        objectEncoderContext.add(appBuildVersionKey, ai.appBuildVersion);
        objectEncoderContext.add(deviceManufacturerKey, ai.deviceManufacturer);
    }
}
