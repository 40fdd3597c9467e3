package app.tracking;

/** Base type for reporter payloads. */
public abstract class ReportPayload {}
