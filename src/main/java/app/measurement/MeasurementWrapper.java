/*
 * Passes each call it overrides to a wrapped MeasurementService unchanged and returns the
 * delegate's result as is. No argument is checked, copied or transformed, and the only state is
 * the delegate reference. As a result, behaviour on null or unusual input is whatever the delegate
 * does. The class and its methods are final, so no subclass can alter this forwarding.
 */
package app.measurement;

import android.os.Bundle;

import analytics.MeasurementService;

import java.util.List;
import java.util.Map;

public final class MeasurementWrapper extends MeasurementBase {
    /**
     * Set once by the constructor and never reassigned; every method below reads it.
     */
    public final MeasurementService delegate;

    public MeasurementWrapper(MeasurementService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        delegate.logEvent(origin, name, params);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String packageName) {
        return delegate.getConditionalUserProperties(origin, packageName);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final void clearConditionalUserProperties(String name) {
        delegate.clearConditionalUserProperties(name);
    }

    @Override
    public final void setConditionalUserProperties(Bundle properties) {
        delegate.setConditionalUserProperties(properties);
    }

    @Override
    public final void logEventInternal(String origin, String name, Bundle params) {
        delegate.logEventInternal(origin, name, params);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final long generateEventId() {
        return delegate.generateEventId();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    @Override
    public final void setUserId(String id) {
        delegate.setUserId(id);
    }
}
