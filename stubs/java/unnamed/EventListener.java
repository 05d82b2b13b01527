// Stand-in for the video engine's listener type.
package unnamed;

/**
 * What the engine's parts report to: the data source's listener (the bandwidth meter) and the player.
 */
public interface EventListener {
}
