// Stand-in for the pretty-dialog library's button callback.
package unnamed;

public interface te0 {
    void a();
}
