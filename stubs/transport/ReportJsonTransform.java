// Stand-in for Firebase Crashlytics (not served): its report JSON transform. Arrays are read
// element by element with the parser given; a frame keeps its fields as a map; reports are
// written with Gson.
package transport;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;
import com.google.gson.Gson;

import common.ReportList;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public final class ReportJsonTransform {
    public static final DataEncoder JSON_ENCODER = new DataEncoder() {
        @Override
        public void encode(Object value, Writer writer) throws IOException {
            writer.write(encode(value));
        }

        @Override
        public String encode(Object value) {
            return new Gson().toJson(value);
        }
    };

    private ReportJsonTransform() {
    }

    public static ReportList parseArray(JsonReader reader, JsonElementParser parser) throws IOException {
        ReportList list = new ReportList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.readJson(reader));
        }
        reader.endArray();
        return list;
    }

    public static Object parseFrame(JsonReader reader) throws IOException {
        Map<String, String> frame = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            frame.put(reader.nextName(), reader.nextString());
        }
        reader.endObject();
        return frame;
    }
}
