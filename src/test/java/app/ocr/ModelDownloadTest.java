/*
 * Runs the app's start-up model download against a local MockWebServer, where one model answers
 * 404, one is already on disk and one is served. The test polls the main looper until the served
 * model is written, then checks the file contents, the request count and order, and the logged
 * failure.
 */
package app.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** MyApplication's start-up fetches the three OCR models once each; one failing does not stop the rest. */
@RunWith(RobolectricTestRunner.class)
public class ModelDownloadTest {

    @Test
    public void startUpFetchesMissingModelsSkipsPresentOneAndGoesOnAfterA404() throws Exception {
        MockWebServer server = new MockWebServer();
        // Every request gets a body naming the requested file, except the cls model, which gets a
        // 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/ch_ppocr_mobile_v2.0_cls_opt.nb")) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody("model " + path.substring(path.lastIndexOf('/') + 1));
            }
        });
        // Port 0 lets the server pick a free loopback port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        File models = new File(app.getExternalFilesDir(null), "models");
        File cls = new File(models, "ch_ppocr_mobile_v2.0_cls_opt.nb");
        File det = new File(models, "ch_ppocr_mobile_v2.0_det_opt.nb");
        File rec = new File(models, "ch_ppocr_mobile_v2.0_rec_opt.nb");
        models.mkdirs();
        // A det model that is already present must be left alone and never requested.
        Files.write(det.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // Points the model base, kept in this system property, at the mock server's path.
        System.setProperty("voicetranslate.modelBase", server.url("/app/AI/ocr").toString());
        try {
            // the download MyApplication.onCreate queued on the main looper runs now
            String want = "model ch_ppocr_mobile_v2.0_rec_opt.nb";
            long deadline = System.currentTimeMillis() + 20_000;
            // Polls for up to 20 s. Each idle runs whatever the download has posted to the main
            // looper, and the sleep gives the download time between checks.
            while (!(rec.exists() && new String(Files.readAllBytes(rec.toPath()), StandardCharsets.UTF_8).equals(want))
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // A last idle runs anything posted after the file was completed.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(want, new String(Files.readAllBytes(rec.toPath()), StandardCharsets.UTF_8));
            assertEquals("kept", new String(Files.readAllBytes(det.toPath()), StandardCharsets.UTF_8));
            // The 404 left no cls file behind.
            assertFalse(cls.exists());
            // one after another, the present one never asked for
            assertEquals(2, server.getRequestCount());
            // takeRequest returns requests in arrival order, so cls was asked for before rec.
            assertTrue(server.takeRequest().getPath().endsWith("cls_opt.nb"));
            assertTrue(server.takeRequest().getPath().endsWith("rec_opt.nb"));
            assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("HttpException")));
        } finally {
            // Clearing the property and shutting the server down keep later tests away from this
            // server.
            System.clearProperty("voicetranslate.modelBase");
            server.shutdown();
        }
    }
}
