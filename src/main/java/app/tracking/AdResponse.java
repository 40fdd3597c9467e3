package app.tracking;

import java.util.HashMap;
import java.util.Map;

/** Holds the built URL, headers and request parameters produced by the pipeline. */
public class AdResponse {
  public String url;
  public Map<String, String> headers;
  public RequestParams requestParams;

  public AdResponse(RequestParams requestParams) {
    // Capacity 3 suits the few headers expected; it grows if more are added.
    this.headers = new HashMap<>(3);
    this.requestParams = requestParams;
  }
}
