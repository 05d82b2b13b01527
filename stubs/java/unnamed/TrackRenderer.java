// Stand-in for the video engine's track renderer base.
package unnamed;

public abstract class TrackRenderer {
}
