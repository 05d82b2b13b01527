package unnamed;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Enabled by default. Initialization is a no-op, so subclasses that need setup must override applyOptions().
 */
public abstract class ContextInitializer extends AppGlideModule {

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder config) {
    }
}
