/*
 * Binds MainActivity's navigation footer and privacy panel views from a root view, after the
 * inherited bindings are made. unbind clears the same fields and then the inherited ones. A second
 * unbind on the same binding throws.
 */
package com.garbevex.tivusat.features.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

import selvitec.lib.mvp.features.common.FooterMenuLayout;

public class MainActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set. Otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target,
                                    View source) {
        // The superclass binds the inherited views first. A missing view there fails before any of
        // this class's fields are touched.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the hierarchy or the view is not
        // of the given class. Here that means a FooterMenuLayout, WebView or Button.
        target.mNavigationView =
                Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_navigation, "field 'mNavigationView'", FooterMenuLayout.class);
        // mPrivacy is bound as a plain View, with no type check.
        target.mPrivacy = Utils.findRequiredView(source, R.id.privacy_container, "field 'mPrivacy'");
        target.mPrivacyWebView =
                Utils.findRequiredViewAsType(source, R.id.privacy_webview, "field 'mPrivacyWebView'", WebView.class);
        target.mPrivacyAccept = Utils.findRequiredViewAsType(source, R.id.privacy_accept, "field 'mPrivacyAccept'", Button.class);
        target.mPrivacyDecline = Utils.findRequiredViewAsType(source, R.id.privacy_decline, "field 'mPrivacyDecline'", Button.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationView = null;
        target.mPrivacy = null;
        target.mPrivacyWebView = null;
        target.mPrivacyAccept = null;
        target.mPrivacyDecline = null;

        // The superclass clears its own bindings only after this class's fields are nulled.
        super.unbind();
    }
}
