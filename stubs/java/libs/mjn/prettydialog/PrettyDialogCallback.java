// Stand-in for the pretty-dialog library's button callback.
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}
