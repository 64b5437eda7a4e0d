// Stand-in for the measurement SDK's internal API interface that AppMeasurementSdk clients are served by.
package measurement;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void logEvent(String origin, String name, Bundle params);
    long getSessionId();
    void clearConditionalUserProperty(String name);
    List getConditionalUserProperties(String origin, String name);
    Map getUserProperties(String origin, String name, boolean internal);
    String getAppInstanceId();
    void setUserId(String id);
    String getAppId();
    void setConsentDefaults(Bundle defaults);
    String getCurrentScreenName();
    String getGmpAppId();
    void setConditionalUserProperty(String name, String value, Bundle extras);
    int getMaxUserProperties(String key);
}
