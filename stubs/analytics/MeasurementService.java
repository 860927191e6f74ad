// Stand-in for the analytics library's measurement interface.
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementService {
    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String packageName);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void clearConditionalUserProperties(String name);

    void setConditionalUserProperties(Bundle properties);

    void logEventInternal(String origin, String name, Bundle params);

    int getMaxUserProperties(String origin);

    long generateEventId();

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getGmpAppId();

    void setUserId(String id);
}
