package com.drabenex.tools.api.datasource;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabenex.tools.utils.AppUtils;

import org.springframework.http.HttpRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the REST data sources: their RestTemplates (JSON through Gson, the session cookie and the
 * app's version on every request, the data source's own error handler), and authenticated
 * requests that log in again once and retry when the server answers 401. A data source takes the
 * current base URL when it makes its first RestTemplate (its clients exist by then), and again on
 * refreshAllBaseURLs.
 */
public abstract class APIDataSource {

    private static final List<WeakReference<APIDataSource>> DATA_SOURCES = new ArrayList<WeakReference<APIDataSource>>();

    protected Context context;

    protected AppUtils appUtils;

    protected RequestLogger requestLogger;

    private RestTemplate restTemplate;

    public interface IAuthRequestRunnable<T> {
        T run();
    }

    public APIDataSource() {
    }

    protected synchronized RestTemplate getRestTemplate() {
        if (restTemplate == null) {
            restTemplate = createRestTemplate();
        }
        return restTemplate;
    }

    /**
     * A new RestTemplate for this data source's clients.
     */
    protected RestTemplate createRestTemplate() {
        RestTemplate template = new RestTemplate(false, new SimpleClientHttpRequestFactory());
        List<HttpMessageConverter<?>> converters = new ArrayList<HttpMessageConverter<?>>();
        converters.add(new FormHttpMessageConverter());
        converters.add(new GsonHttpMessageConverter(AppUtils.getGson()));
        converters.add(new StringHttpMessageConverter());
        template.setMessageConverters(converters);
        template.setErrorHandler(createErrorHandler());
        template.setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(new CookieInterceptor()));
        register(this);
        refreshBaseURL();
        return template;
    }

    private static void register(APIDataSource dataSource) {
        synchronized (DATA_SOURCES) {
            for (WeakReference<APIDataSource> reference : DATA_SOURCES) {
                if (reference.get() == dataSource) {
                    return;
                }
            }
            DATA_SOURCES.add(new WeakReference<APIDataSource>(dataSource));
        }
    }

    /**
     * Points every data source made so far at the current base URL (after the environment or the
     * server setting changed).
     */
    public static void refreshAllBaseURLs() {
        List<APIDataSource> dataSources = new ArrayList<APIDataSource>();
        synchronized (DATA_SOURCES) {
            for (WeakReference<APIDataSource> reference : DATA_SOURCES) {
                if (reference.get() != null) {
                    dataSources.add(reference.get());
                }
            }
        }
        for (APIDataSource dataSource : dataSources) {
            dataSource.refreshBaseURL();
        }
    }

    protected ResponseErrorHandler createErrorHandler() {
        return new DefaultResponseErrorHandler();
    }

    /**
     * Runs the request; when the server answers 401 (session expired) it logs in again through
     * doRelogin and, if that worked, runs the request once more.
     */
    public <T> T executeAuthRequest(IAuthRequestRunnable<T> runnable) {
        try {
            return runnable.run();
        } catch (RuntimeException e) {
            if (isUnauthorized(e) && doRelogin()) {
                return runnable.run();
            }
            throw e;
        }
    }

    public abstract boolean doRelogin();

    public abstract void refreshBaseURL();

    protected String getCookie() {
        return null;
    }

    protected boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    private static boolean isUnauthorized(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof HttpStatusCodeException) {
                return ((HttpStatusCodeException) t).getStatusCode() == HttpStatus.UNAUTHORIZED;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    private class CookieInterceptor implements ClientHttpRequestInterceptor {
        @Override
        public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
            String cookie = getCookie();
            if (cookie != null) {
                request.getHeaders().set("Cookie", cookie);
            }
            // The server refuses a login from an app older than it serves (LoginException 614).
            String version = appUtils != null ? appUtils.getVersion() : null;
            if (version != null) {
                request.getHeaders().set("App-Version", version);
            }
            if (requestLogger != null) {
                requestLogger.logRequest(request);
            }
            return execution.execute(request, body);
        }
    }
}
