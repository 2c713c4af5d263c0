package selvitec.lib.mvp.injection.module;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Automatically generated from {@link com.bumptech.glide.annotation.GlideExtension} annotated classes.
 *
 * <p>{@link GlideRequests} keeps its default options as this type.
 *
 * @see RequestOptions
 */
@SuppressWarnings({
        "unused",
        "deprecation"
})
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * @see RequestOptions#apply(BaseRequestOptions)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }
}
