/*
 * Stand-in for the HarmonyOS SDK class ohos.eventhandler.EventHandler, which no registry serves:
 * an event sent is distributed at once, on the sending thread, with no queue.
 */
package ohos.eventhandler;

public class EventHandler {
    /**
     * The runner is ignored and may be null in this stub, whereas the SDK throws
     * IllegalArgumentException for a null runner.
     */
    public EventHandler(EventRunner runner) throws IllegalArgumentException {
    }

    public void sendEvent(InnerEvent event) {
        distributeEvent(event);
    }

    public void distributeEvent(InnerEvent event) {
        processEvent(event);
    }

    protected void processEvent(InnerEvent event) {
    }
}
