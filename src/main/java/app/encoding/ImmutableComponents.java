/*
 * Holds the five collaborators of a ClientComponentsBuilder. The constructor copies them once, so
 * later reassignments on the builder do not show through here.
 */
package app.encoding;

public final class ImmutableComponents {
	public final RecognizerConfig scheduler;
	public final PageRecord config;
	public final ComponentLogger logger;
	public final Cache cache;
	public final NetworkChargingLayoutBinding listener;

	public ImmutableComponents(ClientComponentsBuilder builder) {
		config = builder.config;
		listener = builder.listener;
		cache = builder.cache;
		scheduler = builder.scheduler;
		logger = builder.logger;
	}

}
