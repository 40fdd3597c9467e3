package app.tracking;

import android.util.SparseArray;

/**
 * Registry that maps integer handler IDs (0 through 6) to {@link RequestStep} implementations. Used
 * by {@link AdRequest} to look up and apply processing steps by ID.
 */
public class HandlerRegistry {
  public final SparseArray<RequestStep> handlers;

  /** Registers each step under its ID. */
  public HandlerRegistry() {
    // Initial capacity 10 leaves room beyond the seven IDs registered here.
    handlers = new SparseArray<RequestStep>(10);
    handlers.put(0, new FirstRequestStep());
    handlers.put(1, new SecondRequestStep());
    handlers.put(2, new ThirdRequestStep());
    handlers.put(3, new FourthRequestStep());
    handlers.put(4, new FifthRequestStep());
    // ID 5 is the step that sets the enabled flag.
    handlers.put(5, new ContextFlagStep());
    // Re-putting an existing ID replaces the earlier step.
    handlers.put(6, new SeventhRequestStep());
  }
}
