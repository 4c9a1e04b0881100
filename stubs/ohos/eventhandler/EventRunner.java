/*
 * Stand-in for the HarmonyOS SDK class ohos.eventhandler.EventRunner, which no registry serves:
 * every thread has a runner, as an app's UI thread has one.
 */
package ohos.eventhandler;

public class EventRunner {
    private static final ThreadLocal<EventRunner> CURRENT = ThreadLocal.withInitial(EventRunner::new);
    private final long threadId = Thread.currentThread().getId();

    public static EventRunner current() {
        return CURRENT.get();
    }

    public long getThreadId() {
        return threadId;
    }
}
