/*
 * download runs a blocking GET and streams the body into the file, reporting bytes read against
 * the content length after each chunk. While it runs, its Call is kept in a map under the URL;
 * isDownloading checks that map, and cancel uses it to stop the call. The entry is removed when
 * download ends, however it ends. Instances come from Builder, which only holds the OkHttpClient.
 */
package com.drabenex.crackme.core.infrastructure.media.connector.okhttp;

import com.drabenex.crackme.core.domain.media.DownloadMediaService;
import com.drabenex.crackme.core.domain.media.ProgressListener;
import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestCancelledException;
import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestFailedException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads attachments over HTTP into a file, reporting progress; a download can be cancelled by
 * its URL.
 */
public class OkHttpDownloadMediaService implements DownloadMediaService {

    private final OkHttpClient client;
    /**
     * A concurrent map, since download blocks one thread while cancel and isDownloading can come
     * from others; one entry per URL, so a second download of the same URL replaces the earlier
     * call in the map.
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    private OkHttpDownloadMediaService(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public boolean isDownloading(String url) {
        return calls.containsKey(url);
    }

    @Override
    public void download(String url, String filePath, ProgressListener progressListener) throws IOException {
        Call call = client.newCall(new Request.Builder().url(url).build());
        calls.put(url, call);
        // execute blocks the calling thread until the response arrives; try-with-resources closes
        // the response on every path.
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                // Unchecked, so it bypasses the IOException catch below and reaches the caller
                // unchanged.
                throw new RequestFailedException("Download failed with HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // -1 when the server sends no length; the listener then gets -1 as the total.
            long total = body.contentLength();
            long read = 0;
            byte[] buffer = new byte[8192];
            try (InputStream input = body.byteStream(); FileOutputStream output = new FileOutputStream(filePath)) {
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    read += count;
                    // Called once per chunk of up to 8192 bytes; a 20000-byte body whose reads
                    // fill the buffer reports 8192, 16384, then 20000.
                    progressListener.update(read, total);
                }
            }
        } catch (IOException e) {
            // A cancel makes the pending read fail with IOException; the call's cancelled flag
            // tells that apart from a network error.
            if (call.isCanceled()) {
                throw new RequestCancelledException("Download cancelled");
            }
            throw e;
        } finally {
            calls.remove(url);
        }
    }

    @Override
    public void cancel(String url) {
        // Removed before cancelling, so isDownloading turns false at once; an unknown URL does
        // nothing.
        Call call = calls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    public static class Builder {
        private final OkHttpClient client;

        public Builder(OkHttpClient client) {
            this.client = client;
        }

        public OkHttpDownloadMediaService build() {
            return new OkHttpDownloadMediaService(client);
        }
    }
}
