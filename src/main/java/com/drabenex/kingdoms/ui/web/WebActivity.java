/*
 * Opens the URL passed in the intent in a full-screen WebView and shows the passed title in the
 * toolbar through KingdomsBaseActivity's hooks. Start it with the static getIntent, which fills
 * both extras.
 */
package com.drabenex.kingdoms.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.drabenex.kingdoms.ui.KingdomsBaseActivity;

/**
 * Shows a web page (terms of use, a channel's page) inside the app, under the given title.
 */
public class WebActivity extends KingdomsBaseActivity {

    private static final String URL_EXTRA = "url";
    private static final String TITLE_EXTRA = "title";

    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(TITLE_EXTRA, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links followed from the page load in this view instead of
        // opening another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL_EXTRA));
    }

    @Override
    protected String getToolbarTitle() {
        // Read from the starting intent each time it is asked for; it is null if the intent
        // carried no title.
        return getIntent().getStringExtra(TITLE_EXTRA);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        // Shows the up arrow so the user can return from the page.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
