/*
 * Shows a web page in a WebView with JavaScript enabled. Links whose host is privacy.example stay
 * in the WebView, and every other URL goes to an external ACTION_VIEW activity. Pressing back
 * opens MainActivity and finishes this activity.
 */
package com.syvafen.pipcameraedit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class privency extends AppCompatActivity {
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privency);
        webview = (WebView) findViewById(R.id.webview);
        // This must run after findViewById so that webview is already set.
        webView();
    }

    private void webView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.loadUrl("https://privacy.example/");

    }

    @Override
    public void onBackPressed(){
        startActivity(new Intent(privency.this , MainActivity.class));
        finish();
    }


    private class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // getHost can be null for URLs without a host, and the constant-first equals then
            // gives false, so such URLs go to an external activity.
            String host = Uri.parse(url).getHost();
            if ("privacy.example".equals(host)){
                // This is my web site, so do not override; let my WebView load the page
                return false;

            } else {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                // Returning true tells the WebView that this load was handled and must not be
                // loaded here.
                return true;

            }



        }
    }
}
