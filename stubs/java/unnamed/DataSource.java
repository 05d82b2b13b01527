// Stand-in for the video engine's data source type.
package unnamed;

public interface DataSource {
}
