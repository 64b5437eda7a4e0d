/*
 * Adapts the MeasurementApi interface onto the single u1_2 instance held in service. Setters and
 * logEvent each build a new call object (c1_2, h1_2, i1_2, b1_2 or e1_2) from the service and
 * their arguments, then pass it to service.b. Session id, property lists and limits are read
 * straight from service.d, f, g and c. The three String getters share one pattern: a fresh n0_2
 * holder goes into the call object, the result of holder.f0 goes through n0_2.h0 with
 * String.class, and that result is cast.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.u1_2;

import measurement.MeasurementApi;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements MeasurementApi {

    /**
     * Every method goes through this instance, and each call object also receives it as its first
     * constructor argument.
     */
    public final u1_2 service;

    public MeasurementBridge(u1_2 service) {
        this.service = service;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        service.b(new c1_2(service, origin, name, params));
    }

    @Override
    public final long getSessionId() {
        return service.d();
    }

    @Override
    public final void clearConditionalUserProperty(String name) {
        // h1_2 is built here with a name and 0, and in getCurrentScreenName with an n0_2 holder
        // and 1. i1_2 shows the same split between setUserId and getAppInstanceId.
        service.b(new h1_2(service, name, 0));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return service.f(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean internal) {
        return service.g(origin, name, internal);
    }

    @Override
    public final String getAppInstanceId() {
        n0_2 holder = new n0_2();
        service.b(new i1_2(service, holder, 1));
        return (String) n0_2.h0(holder.f0(500L), String.class);
    }

    @Override
    public final void setUserId(String id) {
        service.b(new i1_2(service, id, 0));
    }

    @Override
    public final String getAppId() {
        n0_2 holder = new n0_2();
        service.b(new f1_2(service, holder, 1));
        // Passes 50 to f0, where the other getters pass 500.
        return (String) n0_2.h0(holder.f0(50L), String.class);
    }

    @Override
    public final void setConsentDefaults(Bundle defaults) {
        service.b(new b1_2(service, defaults, 0));
    }

    @Override
    public final String getCurrentScreenName() {
        n0_2 holder = new n0_2();
        service.b(new h1_2(service, holder, 1));
        return (String) n0_2.h0(holder.f0(500L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        n0_2 holder = new n0_2();
        service.b(new k1_2(service, holder));
        return (String) n0_2.h0(holder.f0(500L), String.class);
    }

    @Override
    public final void setConditionalUserProperty(String name, String value, Bundle extras) {
        service.b(new e1_2(service, name, value, extras));
    }

    @Override
    public final int getMaxUserProperties(String key) {
        return service.c(key);
    }
}
