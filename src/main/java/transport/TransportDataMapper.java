/*
 * Maps between JSON, SQLite rows, Firebase components and UI tabs, with one kind field steering
 * each interface method. The JSON readers build report parts field by field and throw
 * IllegalStateException naming every required field that is still missing. Frames are parsed by a
 * nested instance whose kind reaches the default frame parser. apply either turns a crash report
 * into bytes or reads transport contexts from the event store.
 */
package transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.datatransport.TransportRegistrar;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import adapter.MyLocationHolder;
import common.BinaryImageEntry;
import common.CrashReport;
import common.RadarBinding;
import common.ReportList;

import serializer.ReportSerialization;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the role. In readJson, 0 parses an object with name, importance and frames, 1
 * parses a binary image entry, and any other kind parses a frame. In apply, 4 encodes a
 * CrashReport as UTF-8 JSON bytes and any other kind lists transport contexts. Kind 3 is the main
 * screen's tab strategy.
 */
public final class TransportDataMapper implements JsonElementParser, Transformer, ComponentFactory, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Each method switches only on the values it handles, so any other kind falls into that
     * method's default branch.
     */
    public final int kind;

    public TransportDataMapper(int i) {
        this.kind = i;
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        // Starts as " name" and is cleared once a name has been read, so a missing name is
        // reported first and later gaps are appended after it.
        String missing = " name";
        String missingImage = "";
        String name = null;
        Long size = null;
        switch (this.kind) {
            case 0:
                jsonReader.beginObject();
                Integer importance = null;
                ReportList frames = null;
                // Unknown keys are skipped, so extra fields are tolerated, and a repeated key
                // overwrites the earlier value.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "frames":
                            // Kind 2 reaches readJson's default branch, so each array element is
                            // read as a frame.
                            frames = ReportJsonTransform.parseArray(jsonReader, new TransportDataMapper(2));
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "importance":
                            importance = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                if (name != null) {
                    missing = "";
                }
                // For example, an object with name and frames but no importance fails with
                // "Missing required properties: importance".
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = Intrinsics.stringPlus(missing, " frames");
                }
                if (missing.isEmpty()) {
                    return new RadarBinding(name, importance, frames);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            case 1:
                jsonReader.beginObject();
                Long baseAddress = null;
                String uuid = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "uuid":
                            // The uuid arrives as Base64 text and is stored decoded with
                            // CrashReport.CHARSET. Unlike baseAddress, size and name, it is
                            // optional.
                            uuid = new String(Base64.decode(jsonReader.nextString(), 2), CrashReport.CHARSET);
                            break;
                        case "size":
                            size = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Missing fields are added in the order baseAddress, size, name. An object lacking
                // only size and name fails with "Missing required properties: size name".
                if (baseAddress == null) {
                    missingImage = " baseAddress";
                }
                if (size == null) {
                    missingImage = missingImage.concat(" size");
                }
                if (name == null) {
                    missingImage = Intrinsics.stringPlus(missingImage, " name");
                }
                if (missingImage.isEmpty()) {
                    return new BinaryImageEntry(baseAddress, size, name, uuid);
                }
                throw new IllegalStateException("Missing required properties:".concat(missingImage));
            default:
                return ReportJsonTransform.parseFrame(jsonReader);
        }
    }

    @Override
    public Object create(ComponentContainer mapControls) {
        return TransportRegistrar.a(mapControls);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4:
                CrashReport radarPoint = (CrashReport) obj;
                ReportSerialization radarDatabase = ReportSerialization.INSTANCE;
                radarDatabase.getClass();
                String json = ReportJsonTransform.JSON_ENCODER.encode(radarPoint);
                // The JSON string is encoded as UTF-8 bytes.
                Charset charset = Charset.forName("UTF-8");
                byte[] bytes = json.getBytes(charset);
                return bytes;
            default:
                // The join keeps only contexts that have at least one event, and distinct removes
                // the repeats a context with several events would produce.
                Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        TransportContext.Builder contextBuilder = TransportContext.builder();
                        contextBuilder.setBackendName(cursor.getString(1));
                        // The priority column is stored as an int and mapped back through
                        // PriorityMapping.
                        contextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                        String string = cursor.getString(3);
                        // Extras are stored Base64-encoded, and a null column gives null extras
                        // rather than an empty array.
                        contextBuilder.setExtras(string == null ? null : Base64.decode(string, 0));
                        arrayList.add(contextBuilder.build());
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
        }
    }

    /**
     * The tab strategy of the main screen (kind 3): each address page's tab names its address, also
     * when the pager's pages change and the tabs are made again (MainActivity gives each its view).
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        MyLocationHolder adapter = ((MainActivity) tab.parent.getContext()).pagerAdapter;
        // Positions at or past the end of the adapter's address list get no tab text here.
        if (position < adapter.addresses.size()) {
            tab.setText(adapter.tabText((Address) adapter.addresses.get(position)));
        }
    }
}
