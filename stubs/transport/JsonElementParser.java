// Stand-in for Firebase Crashlytics (not served): its parser of one JSON element of a report.
package transport;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonElementParser {
    Object readJson(JsonReader jsonReader) throws IOException;
}
