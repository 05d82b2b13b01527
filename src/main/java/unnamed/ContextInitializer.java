package unnamed;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Enabled by default; isEnabled() is Glide's manifest parsing switch.
 * Initialization is a no-op, so subclasses that need setup must override applyOptions().
 */
public abstract class ContextInitializer extends AppGlideModule {

    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return isEnabled();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder config) {
    }
}
