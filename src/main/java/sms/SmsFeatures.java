/*
 * Named, versioned features that the client advertises to the service. FEATURES gathers all four,
 * and retrieval requests name RETRIEVE_FEATURE.
 */
package sms;

import com.google.android.gms.common.Feature;

public final class SmsFeatures {
  public static final Feature AUTOFILL_FEATURE = new Feature("sms_code_autofill", 2L);
  public static final Feature BROWSER_FEATURE = new Feature("sms_code_browser", 2L);
  public static final Feature RETRIEVE_FEATURE = new Feature("sms_retrieve", 1L);
  public static final Feature[] FEATURES;
  public static final Feature USER_CONSENT_FEATURE = new Feature("user_consent", 3L);

  static {
    // Static initializers run in textual order, so this block runs after USER_CONSENT_FEATURE is
    // set even though it is declared later, and no entry is null.
    FEATURES = new Feature[]{AUTOFILL_FEATURE, BROWSER_FEATURE, RETRIEVE_FEATURE, USER_CONSENT_FEATURE};
  }
}
