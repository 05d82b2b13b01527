// Stand-in for the blur dialog library's base fragment: a plain DialogFragment, no blur.
package unnamed;

import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    public abstract int getBlurRadius();

    public abstract float getDownScaleFactor();

    public abstract boolean isActionBarBlurred();

    public abstract boolean isDebugEnable();

    public abstract boolean isDimmingEnable();

    @Override
    public void onStart() {
        super.onStart();
        // Only dimming applies; the library's blur settings are ignored here.
        if (!isDimmingEnable()) requireDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
