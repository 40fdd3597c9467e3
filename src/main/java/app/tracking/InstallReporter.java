/*
 * Reports install events under the event name "installs". It reads its settings from the shared
 * SDK instance and, when asked, sets the installed flag on request params.
 */
package app.tracking;

import reporter.BaseReporter;
import sdk.SdkHolder;

/** Reporter for app install events; marks the request params as installed. */
public class InstallReporter extends BaseReporter {
  public InstallReporter(String enabled) {
    super(enabled);
  }

  @Override
  public RequestParams markInstall(RequestParams requestParams) {
    // The same params object is mutated and returned, not a copy.
    requestParams.installed = true;
    return requestParams;
  }

  @Override
  public String getReporterName() {
    return "InstallReporter";
  }

  @Override
  public LeaderboardDataItem getSettings() {
    return SdkHolder.getInstance().settings;
  }

  @Override
  public String getEventName() {
    return "installs";
  }

  @Override
  public ReportPayload createPayload() {
    return new ReportPayload() {};
  }
}
