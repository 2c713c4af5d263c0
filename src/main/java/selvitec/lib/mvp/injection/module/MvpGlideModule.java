package selvitec.lib.mvp.injection.module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The application's Glide module. Glide's annotation processor generates GlideApp, GlideRequests,
 * GlideRequest and GlideOptions in this package from it; those are kept in the sources in their
 * generated form, since no processor runs in this build.
 */
@GlideModule
public final class MvpGlideModule extends AppGlideModule {

    /**
     * No Glide modules are declared in manifests, so the manifest is not scanned for them.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
