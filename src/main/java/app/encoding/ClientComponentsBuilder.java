/*
 * Mutable holder whose five fields are read by the ImmutableComponents constructor.
 */
package app.encoding;

public final class ClientComponentsBuilder {
	public RecognizerConfig scheduler;
	public PageRecord config;
	public ComponentLogger logger;
	public Cache cache;
	public NetworkChargingLayoutBinding listener;
}
