// Stand-in for the Privonor SDK's report sender (the SDK can't be had): it writes one report from
// the event models (the SDK's identity, the event, the throwable's stack trace) and posts it,
// gzipped, to the report server that the setting `privonor.reports.url` names, on a thread of its
// own; a retryable request that fails to connect is tried once more.
package privonor.sentry;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class ReportClient {
    public static final String URL_SETTING = "privonor.reports.url";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("privonor-reports"));

    private ReportClient() {
    }

    public static void report(String tag, String message, Level level, Throwable throwable) {
        executor.execute(() -> {
            try {
                Map<String, String> data = new HashMap<>();
                if (throwable != null) data.put("exception", throwable.toString());
                JSONObject report = new JSONObject()
                    .put("sdk", new SdkInfo().toJson())
                    .put("level", level.toString())
                    .put("breadcrumbs", new EventList(Collections.singletonList(new Event(tag, level).setMessage(message).withData(data))).toJson());
                if (throwable != null) report.put("stacktrace", new StackTrace(throwable).toJson());
                HttpRequest request = new HttpRequest(System.getProperty(URL_SETTING, "https://reports.privonor.example/"), "events",
                    null, null, report.toString());
                request.addGzipHeader();
                HttpResult result = execute(request);
                if (!result.isSuccessful()) Log.w("PrivonorReports", result.toString());
            } catch (Exception e) {
                Log.w("PrivonorReports", "report not sent", e);
            }
        });
    }

    static HttpResult execute(HttpRequest request) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return post(request);
            } catch (IOException e) {
                if (!request.retryable || attempt > 0) throw e;
            }
        }
    }

    private static HttpResult post(HttpRequest request) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&').append(param.getKey()).append('=')
                .append(java.net.URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.baseUrl + request.path + query).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            for (Map.Entry<String, String> header : request.headers.entrySet()) connection.setRequestProperty(header.getKey(), header.getValue());
            byte[] body = request.body == null ? new byte[0] : request.body.getBytes("UTF-8");
            try (OutputStream out = "gzip".equals(request.headers.get("content-encoding"))
                ? new GZIPOutputStream(connection.getOutputStream()) : connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            boolean success = code >= 200 && code < 300;
            String text = read(success ? connection.getInputStream() : connection.getErrorStream());
            return new HttpResult(code, text, success ? null : new HttpStatusException("HTTP " + code, text, code));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return null;
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) bytes.write(buffer, 0, read);
            return bytes.toString("UTF-8");
        }
    }
}
