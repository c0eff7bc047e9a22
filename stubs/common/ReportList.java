// Stand-in for Firebase Crashlytics (not served): the list type of its report model.
package common;

import java.util.ArrayList;

public final class ReportList extends ArrayList<Object> {
}
