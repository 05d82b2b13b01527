// Stand-in for the blur dialog library's base fragment: a plain DialogFragment, no blur.
package unnamed;

import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    /** Blur radius. */
    public abstract int f();

    /** Down-scale factor. */
    public abstract float g();

    /** Whether the action bar is blurred. */
    public abstract boolean h();

    /** Debug mode. */
    public abstract boolean i();

    /** Whether the background is dimmed. */
    public abstract boolean j();

    @Override
    public void onStart() {
        super.onStart();
        if (!j()) requireDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
