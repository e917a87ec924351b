/*
 * Hosts a WebView that serves as a JavaScript engine. The constructor loads the given HTML as
 * base64 data, exposes SdkJsBridge as "Android" and StorageBridge as "mfLocalStorage", and arms a
 * LoadWatchdogTask three seconds out. Scripts run through evaluate, which prepends a prelude
 * defining a callback map and the require, request, requestJSON and MFTimeout wrappers that call
 * into Android. request2 and requestJson turn a script's URL, JSON params and method into queued
 * network requests. Their listeners answer through the invokeCallback methods, which build a call
 * on a callback map and run it on the main looper's thread; bodies can be parked in responseMap
 * and read back by id.
 */
package com.bravotra.android.core.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.bridge.SdkJsBridge;
import app.ads.bridge.StorageBridge;

import com.bravotra.android.core.SdkLogger;

/**
 * Runs JavaScript in a hidden WebView and serves the script's network requests and callbacks.
 */

public class JsBridge {
    /**
     * Bound to the context's main looper; callback scripts are posted here whenever the caller is
     * on another thread.
     */
    protected final Handler handler;

    private Context context;
    /**
     * Prepended to every evaluate call, so it re-runs each time; the typeof guard keeps an
     * existing bravotraCBMap instead of wiping stored callbacks. getCallbackId stores a function
     * under a random 16-character key drawn from 62 letters and digits.
     */
    private String preludeScript = "if(typeof(bravotraCBMap)===\"undefined\") bravotraCBMap = {};\n" +
                                   "\n" +
                                   "getCallbackId = function(callback){\n" +
                                   "  var key = \"\";\n" +
                                   "  var possible = \"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789\";\n" +
                                   "\n" +
                                   "  for (var i = 0; i < 16; i++)\n" +
                                   "    key += possible.charAt(Math.floor(Math.random() * possible.length));\n" +
                                   "\n" +
                                   "  bravotraCBMap[key] = callback;\n" +
                                   "  return key;\n" +
                                   "};\n" +
                                   "\n" +
                                   "require = function(str){eval(Android.require(str))};\n" +
                                   "requestJSON = function(url, params, method,callback){\n" +
                                   "    Android.requestJSON(url,params,method,callback);\n" +
                                   "};\n" +
                                   "request = function(url, params, method, callback){\n" +
                                   "    Android.request(url,params,method,callback);\n" +
                                   "};\n" +
                                   "MFTimeout = function(callback,timeout){\n" +
                                   "    Android.MFTimeout(getCallbackId(callback),timeout);\n" +
                                   "};";
    /**
     * Static, so every JsBridge in the process shares one queue; getRequestQueue creates it on
     * first use.
     */
    private static e.b.b.r requestQueue;
    WebView webView;
    /**
     * Applied to every request sent by requireScript, request2 and requestJson.
     */
    e.b.b.u retryPolicy;

    /**
     * Holds response bodies under random ids so scripts can fetch them through getResponse instead
     * of having them embedded in callback scripts; no method in this class removes entries.
     */
    Map<String, String> responseMap = new HashMap<>();

    ReadyListener readyListener;
    /**
     * Starts false in the constructor and nothing in this class sets it again, so isReady reports
     * whatever other code in the package writes here.
     */
    boolean ready;

    /**
     * A non-static inner class, so creating one needs an enclosing JsBridge; the constructor
     * throws it when the WebView cannot be created.
     */
    public class JsEngineException extends Exception {
        public JsEngineException(String reason) {
            super(reason);
        }
    }

    public interface ReadyListener {
        void onReady(JsBridge bridge);
    }

    /**
     * A null html is replaced by a minimal empty page. Any Throwable from the WebView constructor
     * becomes a JsEngineException, so callers get a checked failure instead of a crash.
     */
    public JsBridge(Context context, String html, ReadyListener listener) throws JsEngineException {
        this.context = context;
        this.readyListener = listener;
        this.ready = false;

        handler = new Handler(this.context.getMainLooper());

        try {
            this.webView = new WebView(this.context);
        } catch (Throwable t) {
            throw new JsEngineException("unable to init js engine, webview engine probably too old");
        }

        // Remote debugging is turned on only for debuggable apps on KitKat or later, where
        // setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, this lets a secure page load insecure resources instead of
            // having them blocked.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Scripts reach native code through the name Android, which the prelude's require,
        // request, requestJSON and MFTimeout wrappers call.
        this.webView.addJavascriptInterface(new SdkJsBridge(context, this), "Android");
        this.webView.addJavascriptInterface(new StorageBridge(), "mfLocalStorage");

        if (html == null) {
            html = "<html><body></body></html";
        }

        this.webView.setWebViewClient(new BridgeWebViewClient(this, this));
        // Runs 3000 ms later on the main looper whether or not the page has finished loading.
        handler.postDelayed(new LoadWatchdogTask(this, this.context, this), 3000);

        retryPolicy = new e.b.b.f_2(5000, 1, 1.0f);

        // The markup is base64-encoded so that loadData does not treat characters such as # or %
        // in it specially; getBytes uses the platform default charset.
        byte[] htmlBytes = html.getBytes();
        String raw_base_64 = Base64.encodeToString(htmlBytes, Base64.NO_PADDING);
        this.webView.loadData(raw_base_64, "text/html", "base64");
    }

    /**
     * Builds an expression that parses the stored body; for example, id abc gives
     * JSON.parse(Android.getResponse("abc")).
     */
    protected String responseExpression(String responseId) {
        return buildResponseExpression(responseId, null);
    }

    /**
     * Returns null only when paramsJSON does not parse as a JSON object, which callers report as
     * an error. Values are read with getString, so numbers and booleans arrive as their text, and
     * a value getString rejects is stored as an empty string.
     */
    Map<String, String> parseJsonMap(String paramsJSON) {
        JSONObject params;
        try {
            params = new JSONObject(paramsJSON);
        } catch (JSONException exception) {
            return null;
        }

        Map<String, String> paramsMap = new HashMap<>();
        Iterator<String> iter = params.keys();

        while (iter.hasNext()) {
            String paramName = iter.next();
            String paramValue = "";
            try {
                paramValue = params.getString(paramName);
            } catch (JSONException ignored) {
            }

            paramsMap.put(paramName, paramValue);
        }

        return paramsMap;
    }

    /**
     * Returns null for an unknown id; reading does not remove the entry.
     */
    public String getResponse(String responseId) {
        return responseMap.get(responseId);
    }

    /**
     * Wraps text as a double-quoted JavaScript literal. Backslashes are escaped first so that
     * later escapes are not doubled; for example, a"b becomes "a\"b". A null input prints as the
     * quoted text "null".
     */
    protected String quoteJs(String json) {
        if (json != null && json.length() > 0) {
            json = json.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace("\"", "\\\"");
        }

        return String.format("\"%s\"", json);
    }

    /**
     * Fetches a script with method code 0 (the code request2 uses for non-POST requests) and the
     * shared retry policy. It returns whatever future.get() yields, or an empty string after
     * logging if get throws.
     */
    public String requireScript(String url) {
        String script = "";

        e.b.b.r queue = getRequestQueue();
        com.android.volley.toolbox.r<String> future = com.android.volley.toolbox.r.a();
        e.b.b.q<String> request = new com.android.volley.toolbox.s(0, url, future, future);
        request.a(retryPolicy);
        queue.a(request);

        try {
            script = future.get();
        } catch (Throwable t) {
            SdkLogger.error("AdKit", "JS require failed" + t.getMessage());
        }

        return script;
    }

    /**
     * Builds a 16-character id from Random. It is used as a responseMap key, so a repeated id
     * would overwrite an earlier stored body.
     */
    protected static String newCallbackId() {
        Random generator = new Random();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < 16; i++) {
            stringBuilder.append((char) (generator.nextInt(27) + 97));
        }

        return stringBuilder.toString();
    }

    /**
     * Serves a script's request: for POST, paramsJSON becomes a string map handed to
     * PlainPostRequest; for any other method, including null, it becomes query parameters on a
     * method code 0 request. Unusable params are reported to the callback at once as a quoted
     * error string, and nothing is queued.
     */
    public void request2(String url, String paramsJSON, String method, final String callbackId) {
        SdkLogger.e("AdKit", "dbg: ### CONTROLLER calls request(" + callbackId + ") ###");
        SdkLogger.d("AdKit", "dbg: ###");
        SdkLogger.d("AdKit", "dbg: ### CONTROLLER calls request(" + url + ", " + method + ") ###");
        SdkLogger.d("AdKit", "dbg: ###");

        e.b.b.r queue = getRequestQueue();
        e.b.b.q<String> stringGetRequest;

        // The comparison ignores case, so post and Post also take this branch.
        if (method != null && method.equalsIgnoreCase("POST")) {
            Map<String, String> postParams = parseJsonMap(paramsJSON);
            if (postParams == null) {
                invokeCallbackWithArgs(callbackId, quoteJs(String.format("Error: Unable to build URL %s,%s", url, paramsJSON)));
                return;
            }

            stringGetRequest = new PlainPostRequest(this, 1, url, new PlainPostResponseListener(this, callbackId), new PlainPostErrorListener(this, callbackId), postParams);
        } else {
            String fullURL = buildUrl(url, paramsJSON);
            if (fullURL == null) {
                invokeCallbackWithArgs(callbackId, quoteJs(String.format("unable to build URL %s,%s", url, paramsJSON)));
                return;
            }

            SdkLogger.e("AdKit", "dbg: ### CONTROLLER calls fullURL: " + fullURL + " ###");
            stringGetRequest = new com.bravotra.android.core.net.PlainStringRequest(0, fullURL, new GetResponseListener(this, callbackId), new GetErrorListener(this, callbackId));
        }

        // Both branches share the retry policy and the single static queue.
        stringGetRequest.a(retryPolicy);
        queue.a(stringGetRequest);
    }

    /**
     * Follows the same dispatch as request2, but uses the JSON request classes and their
     * listeners. For POST, PostResponseListener answers with null, the parsed body and its headers
     * expression.
     */
    public void requestJson(String url, String paramsJSON, String method, final String callbackId) {
        e.b.b.r queue = getRequestQueue();
        e.b.b.q<String> stringGetRequest;

        if (method != null && method.equalsIgnoreCase("POST")) {
            SdkLogger.e("AdKit", "dbg: ###");
            SdkLogger.e("AdKit", "dbg: ### CONTROLLER calls requestJSON(" + url + ", " + paramsJSON + ", POST, " + callbackId + ") ###");
            SdkLogger.e("AdKit", "dbg: ###");

            SdkLogger.d("AdKit", "dbg: ###");
            SdkLogger.d("AdKit", "dbg: ### CONTROLLER calls requestJSON(" + url + ", " + paramsJSON + ", POST) ###");
            SdkLogger.d("AdKit", "dbg: ###");

            Map<String, String> postParams = parseJsonMap(paramsJSON);
            if (postParams == null) {
                invokeCallbackWithArgs(callbackId, quoteJs(String.format("Error: Unable to build URL %s,%s", url, paramsJSON)));
                return;
            }

            stringGetRequest = new JsonPostRequest(this, 1, url, new PostResponseListener(this, callbackId), new PostErrorListener(this, callbackId), postParams);
        } else {
            SdkLogger.e("AdKit", "dbg: ###");
            SdkLogger.e("AdKit", "dbg: ### CONTROLLER calls requestJSON(" + url + ", GET, " + callbackId + ") ###");
            SdkLogger.e("AdKit", "dbg: ###");

            SdkLogger.e("AdKit", "dbg: ### CONTROLLER calls requestJSON with " + paramsJSON + " ###");

            SdkLogger.e("AdKit", "dbg: ###");
            SdkLogger.d("AdKit", "dbg: ###");
            SdkLogger.d("AdKit", "dbg: ### CONTROLLER calls requestJSON(" + url + ", " + paramsJSON + ", GET) ###");
            SdkLogger.d("AdKit", "dbg: ###");
            String fullURL = buildUrl(url, paramsJSON);
            if (fullURL == null) {
                invokeCallbackWithArgs(callbackId, quoteJs(String.format("Error: Unable to build URL %s,%s", url, paramsJSON)));
                return;
            }
            stringGetRequest = new com.bravotra.android.core.net.JsonStringRequest(0, fullURL, new JsonGetResponseListener(this, callbackId), new JsonGetErrorListener(this, callbackId));
        }

        stringGetRequest.a(retryPolicy);
        queue.a(stringGetRequest);
    }

    /**
     * Posts JsTimeoutTask on the main looper after timeoutMS milliseconds; callback is the id the
     * script registered for the timer.
     */
    public void scheduleTimeout(final String callback, int timeoutMS) {
        handler.postDelayed(new JsTimeoutTask(this, context, this, callback), timeoutMS);

    }

    /**
     * Every script gets the prelude in front, so the helpers exist even on first use.
     * webView.evaluateJavascript must be called on the thread the WebView was created on, so
     * callers must already be there.
     */
    public void evaluate(String javascript, ValueCallback<String> callback) {
        javascript = preludeScript + javascript;
        webView.evaluateJavascript(javascript, callback);
    }

    /**
     * Does nothing when the id is null or equals undefined in any case.
     */
    protected void invokeCallback(String callback) {
        if(callback==null)return;
        if (callback.equalsIgnoreCase("undefined")) return;
        final String script = String.format("mobfoxCBMap[\"%s\"]()", callback);

        // Runs the script directly when already on the main looper's thread; otherwise it posts
        // the script there, because WebView calls belong on that thread.
        if (Thread.currentThread() == handler.getLooper().getThread()) {
            webView.evaluateJavascript(script, null);
        } else {
            handler.post(new CallbackTask(this, this, script));
        }
    }

    protected void invokeCallbackWithArgs(String callback, String... args) {
        if(callback==null)return;
        if (callback.equalsIgnoreCase("undefined")) return;
        // Arguments are joined verbatim with commas, so each must already be a JavaScript
        // expression; for example, "null" and quoteJs("x") produce (null,"x").
        final String script = String.format("mobfoxCBMap[\"%s\"](%s)", callback, TextUtils.join(",", args));

        if (Thread.currentThread() == handler.getLooper().getThread()) {
            webView.evaluateJavascript(script, null);
        } else {
            handler.post(new CallbackArgsTask(this, this, script));
        }
    }

    public void evaluateScript(String javascript) {
        evaluate(javascript, null);
    }

    /**
     * property is appended unchecked as a member access; for example, id k1 with headers gives
     * JSON.parse(Android.getResponse("k1")).headers.
     */
    protected String buildResponseExpression(String responseId, String property) {
        String expression;

        if (property == null) {
            expression = String.format("JSON.parse(Android.getResponse(\"%s\"))", responseId);
        } else {
            expression = String.format("JSON.parse(Android.getResponse(\"%s\")).%s", responseId, property);
        }

        return expression;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Sends one object whose error and result keys appear only when non-null; for example, error e
     * with a null result gives {"error":"e"}. A JSONException drops the call without notice.
     */
    protected void invokeCallbackResult(String callbackId, String error, String result) {
        if(callbackId==null)return;
        if (callbackId.equalsIgnoreCase("undefined")) return;

        JSONObject payload = new JSONObject();

        try {
            if (error != null) {
                payload.put("error", error);
            }

            if (result != null) {
                payload.put("result", result);
            }

            final String script = String.format("mobfoxCBMap[\"%s\"](%s)", callbackId, payload);

            if (Thread.currentThread() == handler.getLooper().getThread()) {
                webView.evaluateJavascript(script, null);
            } else {
                handler.post(new CallbackResultTask(this, this, script));
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Appends each key of the JSON object as an encoded query parameter after any already in
     * jsUrl, and returns null when the params are not a JSON object. For example, /a with {"q":"x
     * y"} gives /a?q=x%20y.
     */
    String buildUrl(String jsUrl, String jsParamsJSON) {
        String url;
        Uri.Builder builder = Uri.parse(jsUrl).buildUpon();
        JSONObject paramsJSON;

        try {
            paramsJSON = new JSONObject(jsParamsJSON);
        } catch (JSONException exception) {
            return null;
        }

        Iterator<String> iter = paramsJSON.keys();

        while (iter.hasNext()) {
            String paramName = iter.next();
            String paramValue = "";
            try {
                paramValue = paramsJSON.getString(paramName);
            } catch (JSONException ignored) {
            }

            builder.appendQueryParameter(paramName, paramValue);
        }

        url = builder.build().toString();

        return url;
    }

    /**
     * A null map gives an empty object rather than null.
     */
    public static JSONObject toJsonObject(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        if (params != null) jsonObject = new JSONObject(params);
        return jsonObject;
    }

    @SuppressLint("JavascriptInterface")
    public void addInterface(Object object, String identifier) {
        webView.addJavascriptInterface(object, identifier);
    }

    /**
     * Creates the shared static queue on first use, from the application context rather than the
     * context passed in.
     */
    protected synchronized e.b.b.r getRequestQueue() {
        if (requestQueue == null)
            requestQueue = com.android.volley.toolbox.t.a(
                    context.getApplicationContext());
        return requestQueue;
    }
}
