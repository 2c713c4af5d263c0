/*
 * Binds the browser_webview container into BrowserFragment.mWebViewContainer within the given root
 * view, and nulls it on unbind. Unlike the activity binding it has no parent binding, and calling
 * unbind a second time throws.
 */
package com.garbevex.tivusat.features.browser;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class BrowserFragment_ViewBinding implements Unbinder {
    private BrowserFragment target;

    /**
     * The caller supplies the fragment's root view, because a fragment has no window decor view of
     * its own to search.
     */
    public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
        this.target = target;

        // Throws when the root lacks the id or the view isn't a ViewGroup.
        target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.browser_webview, "field 'mWebViewContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BrowserFragment target = this.target;
        // target serves as the flag that the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebViewContainer = null;
    }
}
