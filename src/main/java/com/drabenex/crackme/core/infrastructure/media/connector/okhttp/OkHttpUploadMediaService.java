/*
 * uploadMedia builds a multipart form holding the file as part "file", streams its bytes while
 * reporting progress, adds each header whose value is non-null, and runs the call blocking. The
 * call is kept in a map under the file path while it runs, for isUploading and cancel, and removed
 * when the upload ends, however it ends. Failures split three ways: a non-2xx status becomes
 * RequestFailedException, an IOException after a cancel becomes RequestCancelledException, and
 * other IOExceptions go to the caller. Builder only holds the OkHttpClient.
 */
package com.drabenex.crackme.core.infrastructure.media.connector.okhttp;

import com.drabenex.crackme.core.domain.media.ProgressListener;
import com.drabenex.crackme.core.domain.media.UploadMediaService;
import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestCancelledException;
import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestFailedException;
import com.drabenex.crackme.core.infrastructure.media.model.UploadInfo;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads a file as a multipart POST to the attachments endpoint; the response body is the URL
 * the file is kept under. An upload can be cancelled by its file path.
 */
public class OkHttpUploadMediaService implements UploadMediaService {

    private final OkHttpClient client;
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    private OkHttpUploadMediaService(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public boolean isUploading(String filePath) {
        return calls.containsKey(filePath);
    }

    @Override
    public UploadInfo uploadMedia(String filePath, String endpoint, Map<String, String> headers, ProgressListener progressListener) throws IOException {
        File file = new File(filePath);
        // The file is read only when OkHttp writes the request, not when the body is built.
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Taken from the file on disk; a missing file gives 0.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long written = 0;
                try (Source source = Okio.source(file)) {
                    long count;
                    // Reads up to 8192 bytes straight into the sink's buffer, then flushes before
                    // the progress update; a 10000-byte file whose reads fill the buffer reports
                    // 8192, then 10000.
                    while ((count = source.read(sink.buffer(), 8192)) != -1) {
                        written += count;
                        sink.flush();
                        // The total is the file's length, read again for every chunk.
                        progressListener.update(written, file.length());
                    }
                }
            }
        };
        // Form type multipart/form-data; the part is named "file" and carries the file's own name.
        Request.Builder request = new Request.Builder().url(endpoint)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), fileBody).build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Headers with a null value are skipped; header() replaces any earlier value under the
            // same name.
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        Call call = client.newCall(request.build());
        calls.put(filePath, call);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new RequestFailedException("Upload failed with HTTP " + response.code());
            }
            // The body text, trimmed of surrounding whitespace and newlines, becomes the URL; an
            // empty body gives an empty URL.
            return new UploadInfo(response.body().string().trim());
        } catch (IOException e) {
            // The cancelled flag separates a cancel from a network failure.
            if (call.isCanceled()) {
                throw new RequestCancelledException("Upload cancelled");
            }
            throw e;
        } finally {
            calls.remove(filePath);
        }
    }

    @Override
    public void cancel(String filePath) {
        // Removed before cancelling, so isUploading turns false at once; an unknown path does
        // nothing.
        Call call = calls.remove(filePath);
        if (call != null) {
            call.cancel();
        }
    }

    public static class Builder {
        private final OkHttpClient client;

        public Builder(OkHttpClient client) {
            this.client = client;
        }

        public OkHttpUploadMediaService build() {
            return new OkHttpUploadMediaService(client);
        }
    }
}
