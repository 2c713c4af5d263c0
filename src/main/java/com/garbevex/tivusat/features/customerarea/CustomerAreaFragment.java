/*
 * Shows the customer-area site in the BrowserFragment WebView. newInstance passes title, URL and
 * landscape flag as arguments. PDF links open in an external viewer, and the activity calls
 * onBackPressed to step through the page history.
 */
package com.garbevex.tivusat.features.customerarea;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.browser.BrowserFragment;

public class CustomerAreaFragment extends BrowserFragment implements View.OnClickListener {

    public static CustomerAreaFragment newInstance(boolean enableLandscape) {
        CustomerAreaFragment fragment = new CustomerAreaFragment();
        // The capacity of 4 is only a size hint; three entries are stored.
        Bundle args = new Bundle(4);
        args.putString("title", "Area clienti Tivùsat");
        args.putString("url", "https://customer-area.example/");
        args.putBoolean("enable_landscape", enableLandscape);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void setupWebView(WebView webView) {
        // Passing true clears disk-cached files as well as memory, so each setup fetches pages
        // fresh.
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Tracking.trackEventSelectContent("Link selezionato: " + url, null, getActivity());

                // Matching is on the raw URL ending, so a ".pdf" link followed by a query string
                // is not caught here.
                if (url.endsWith(".pdf")) {
                    // if `shouldOverrideUrlLoading` returns true, WebView doesn't handle the url
                    // normally. In other words, this means you can open URLs manually.
                    try {
                        Intent openFileIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // When no app can handle the intent, startActivity throws, and the catch
                        // shows an error message instead of crashing.
                        startActivity(openFileIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage(R.string.event_website_error);
                    }
                    return true;
                }
                // Other URLs get the base WebViewClient behaviour, which lets the WebView load
                // them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean onBackPressed() {
        // mWebView is the inherited WebView. True tells the activity that back was consumed.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }


}
