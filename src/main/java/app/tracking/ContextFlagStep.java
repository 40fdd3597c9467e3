package app.tracking;

/** Step 5: Sets the 'enabled' flag in request parameters. */
public class ContextFlagStep implements RequestStep {
  @Override
  public void process(AdRequest req, AdResponse resp) {
    // Only sets the flag to true; no step in this pipeline resets it.
    resp.requestParams.enabled = true;
  }
}
