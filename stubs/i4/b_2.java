// Stand-in for measurement's conditional user property parcel (minified name).
package i4;

public class b_2 {
    public final String appId, origin, triggerEventName;
    public final b4_2 property;
    public final long creationTime, triggerTimeout, timeToLive;
    public final boolean active;
    public final t_2 timedOutEvent, triggeredEvent, expiredEvent;

    public b_2(String appId, String origin, b4_2 property, long creationTime, boolean active, String triggerEventName,
            t_2 timedOutEvent, long triggerTimeout, t_2 triggeredEvent, long timeToLive, t_2 expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTime = creationTime;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
