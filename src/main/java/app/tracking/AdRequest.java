/*
 * Builds a tracking request and its response. Callers fill the public fields and extras. build()
 * then makes an AdResponse from the normalized ad unit id and the SDK settings, runs the steps
 * named in stepIds when the SDK is enabled, and finally asks the params for the URL. getResponse()
 * builds on first use, and getOption() lets per-request extras override SDK-wide options.
 */
package app.tracking;

import java.util.HashMap;
import java.util.Map;
import sdk.Sdk;
import sdk.SdkHolder;
import util.Strings;
import util.UrlUtils;

/** Represents a tracking request to be processed through the pipeline. */
public class AdRequest {
  public String adUnitId;
  public String clickUrl;
  public String referrer;
  public int[] stepIds;
  public Map<String, Object> extras;
  public AdResponse response;
  public boolean closeOnRedirect;

  public Map<String, Object> getExtras() {
    if (extras == null) {
      extras = new HashMap<>();
    }
    return extras;
  }

  public AdResponse getResponse() {
    if (response == null) {
      build();
    }
    return response;
  }

  public AdRequest build() {
    RequestParams requestParams =
        new RequestParams(
            UrlUtils.normalize(adUnitId),
            SdkHolder.getInstance().settings);
    response = new AdResponse(requestParams);
    if (SdkHolder.getInstance().isEnabled()) {
      HandlerRegistry registry = SdkHolder.getInstance().handlerRegistry;
      AdResponse currentResponse = response;
      if (stepIds != null) {
        for (int stepId : stepIds) {
          // Steps run in stepIds order, and a repeated id runs again. Each id must be registered
          // in the registry, since SparseArray gives null for an unknown key. For example, id 5
          // sets requestParams.enabled.
          registry.handlers.get(stepId).process(this, currentResponse);
        }
      }
    }
    // The URL is built after the steps so their changes to the params appear in it. This also
    // happens when the SDK is disabled.
    response.url = response.requestParams.buildUrl();
    return this;
  }

  public AdRequest putExtra(String key, Object value) {
    if (Strings.isNotEmpty(key)) {
      getExtras().put(key, value);
    }
    return this;
  }

  public Map<String, String> getCustomParams() {
    if (extras != null) {
      // Custom params are stored as an extra under this key, and the cast is unchecked.
      return (Map<String, String>) getExtras().get("CUSTOM_PARAMS_KEY");
    }
    return null;
  }

  public <T> T getOption(String key) {
    // A non-null extra wins. A null or missing extra falls back to the SDK options.
    if (extras != null && extras.get(key) != null) {
      return (T) extras.get(key);
    }
    Sdk config = SdkHolder.getInstance();
    if (key.equals("CLOSE_ON_REDIRECT")) {
      return (T) Boolean.valueOf(config.options.closeOnRedirect);
    } else if (key.equals("NOTIFY_USER_ON_REWARD")) {
      return (T) Boolean.valueOf(config.options.notifyUserOnReward);
    }
    // Any other key with no extra yields null.
    return null;
  }
}
