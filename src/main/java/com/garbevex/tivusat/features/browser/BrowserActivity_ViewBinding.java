package com.garbevex.tivusat.features.browser;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

/**
 * Binds the browser_webview container into BrowserActivity.mWebViewContainer after the
 * TivuBaseActivity binding has run, and clears it again on unbind. The activity-only constructor
 * searches the window's decor view. The second constructor takes any root view. unbind clears this
 * class's field first, then lets the superclass clear its own, and throws if called twice.
 */
public class BrowserActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
    private BrowserActivity target;

    public BrowserActivity_ViewBinding(BrowserActivity target) {
        // The window's decor view contains the whole content layout, so the container is found
        // there.
        this(target, target.getWindow().getDecorView());
    }

    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        // The superclass binds its views first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or not a ViewGroup, and the quoted
        // field name appears in the message.
        target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.browser_webview, "field 'mWebViewContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BrowserActivity target = this.target;
        // target doubles as the already-unbound flag, so a second unbind fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebViewContainer = null;

        // The superclass clears its own fields after this class's field is nulled.
        super.unbind();
    }
}
