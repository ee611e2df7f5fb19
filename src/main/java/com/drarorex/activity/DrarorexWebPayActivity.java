/*
 * Builds a WebView in code with JavaScript on and loads the URL from the PAY_URL extra. The plain
 * WebViewClient keeps link navigation inside this view instead of handing it to another app.
 */
package com.drarorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the pay page whose URL DrarorexPayActivity passes in "PAY_URL".
 */
public class DrarorexWebPayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("PAY_URL"));
	}
}
