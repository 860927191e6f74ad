/*
 * Abstract MeasurementService base that adds no members; MeasurementWrapper extends it.
 */
package app.measurement;

import analytics.MeasurementService;

public abstract class MeasurementBase implements MeasurementService {}
