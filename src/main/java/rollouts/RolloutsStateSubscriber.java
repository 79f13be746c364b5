/*
 * Registers a RolloutsSubscriber for the given user metadata through a deferred dependency.
 * registerRolloutsListener only logs a warning when the metadata is null. Otherwise it wraps the
 * metadata in a subscriber and hands the deferred a callback. Given a provider, that callback gets
 * the connector, registers the subscriber under a fixed origin key and logs an info message.
 */
package rollouts;

public class RolloutsStateSubscriber {
    private final d6.a_2<n6.a_2> analyticsDeferred;

    public RolloutsStateSubscriber(d6.a_2<n6.a_2> deferred) {
        this.analyticsDeferred = deferred;
    }

    private static void registerSubscriber(RolloutsSubscriber rolloutsSubscriber, d6.b_2 provider) {
        n6.a_2 analyticsConnector = (n6.a_2) provider.get();
        analyticsConnector.a("firebase", rolloutsSubscriber);
        RolloutsLogger.getLogger().info("Registering RemoteConfig Rollouts subscriber");
    }

    public void registerRolloutsListener(k5.l_2 userMetadata) {
        if (userMetadata == null) {
            RolloutsLogger.getLogger().warning("Didn't successfully register with UserMetadata for rollouts listener");
        } else {
            RolloutsSubscriber rolloutsSubscriber = new RolloutsSubscriber(userMetadata);
            this.analyticsDeferred.a(provider -> registerSubscriber(rolloutsSubscriber, provider));
        }
    }
}
