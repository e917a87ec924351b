/*
 * Keeps one process-wide video proxy cache server in a static field, built lazily on the first
 * getInstance call. If the server cannot be built, toProxyUrl returns URLs unchanged, so callers
 * can use it the same way in either case.
 */
package com.bravotra.android.core.bridge.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyCacheHolder
{
	private static ProxyCacheHolder instance = null;
	private static HttpProxyCacheServer cacheServer = null;

	private ProxyCacheHolder()
	{
	}

	public static ProxyCacheHolder getInstance(Context context)
	{
		if (instance == null)
		{
			instance = createInstance(context);
		}
		return instance;
	}

	private static ProxyCacheHolder createInstance(Context context)
	{
		if (cacheServer == null)
		{
			cacheServer = buildCacheServer(context);
		}
		return new ProxyCacheHolder();
	}

	private static HttpProxyCacheServer buildCacheServer(Context context)
	{
		try {
			// Build the cache server only when the video cache library is available
			String cls = "com.danikula.videocache" + "." + "HttpProxyCacheServer";
			Class aClass = Class.forName(cls);
			// forName or getMethod throws when the class or method is absent, and the empty catch
			// then leaves the server null.
			if (aClass.getMethod("getProxyUrl", String.class, boolean.class) != null) {
				return new HttpProxyCacheServer.Builder(context)
						.maxCacheSize(1024 * 1024 * 20) //20 mb
						.cacheDirectory(context.getCacheDir())
						.build();
			}
		}
		catch (Exception err) {
		}
		return null;
	}

	public String toProxyUrl(String url, boolean allowCachedFileUrl)
	{
		// A null server means a URL passes through untouched rather than being routed through the
		// local proxy.
		return cacheServer != null ? cacheServer.getProxyUrl(url, allowCachedFileUrl) : url;
	}
}
