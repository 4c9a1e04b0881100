/*
 * Stand-in for the HarmonyOS SDK class ohos.eventhandler.InnerEvent, which no registry serves.
 */
package ohos.eventhandler;

public class InnerEvent {
    public int eventId;

    private InnerEvent(int eventId) {
        this.eventId = eventId;
    }

    public static InnerEvent get(int eventId) {
        return new InnerEvent(eventId);
    }
}
