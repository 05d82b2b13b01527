package unnamed;

import android.content.Context;

/**
 * Enabled by default. Initialization is a no-op, so subclasses that need setup must override a().
 */
public abstract class ContextInitializer extends pp implements np {

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void a(Context context, ph config) {
    }
}
