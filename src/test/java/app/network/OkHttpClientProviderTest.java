/*
 * Checks the identifying headers that the app's OkHttp client adds. The test logs through the app
 * Logger and reads log lines under tag DCM. It first sends a request through a client built
 * directly while the package has no signing info, and no identity header appears. It then sets a
 * signature on the package info and sends a request through the app component's MovieRepository.
 * The log must then show package, certificate hash, version code and a masked key header, and
 * never the key text.
 */
package app.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.robolectric.RuntimeEnvironment;

import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.MovieApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSigningInfo;

import app.util.Logger;
import okhttp3.Request;

/** The identifying headers on the app's requests, and the key kept out of the log. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpClientProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Stops the server and turns logging back off, so later tests start without either.
        AppTestSupport.stopServer();
        Logger.INSTANCE.setEnabled(false);
    }

    @Test
    public void headersOnlyWithReadableSignatureAndLogRedactsKey() throws Exception {
        int port = AppTestSupport.startServer();
        Logger.INSTANCE.setEnabled(true);
        String url = "http://127.0.0.1:" + port + "/api/genres";
        // The client is built straight from OkHttpClientProvider with a known key. The response is
        // closed so the connection is released before the server stops.
        new OkHttpClientProvider(new SignatureHelper()).createClient(context, "local-dev-key", true)
                .newCall(new Request.Builder().url(url).build()).execute().close();
        // With no readable signature, the package header is absent from the log.
        assertFalse(log(), log().contains("X-App-Package"));

        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("0a0b0c")});
        // The package info is changed in place, so later reads of the signature by the client see
        // the new signature.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signingInfo = signingInfo;
        // Clears the log so the checks below see only the second request.
        ShadowLog.clear();
        ((MovieApplication) context).getComponent().getMovieRepository().getGenres().blockingFirst();
        String log = log();
        assertTrue(log, log.contains("X-App-Package: com.pelravo.co.movil"));
        // The expected certificate value is computed with the same hashSignature call on the same
        // signature bytes.
        assertTrue(log, log.contains("X-App-Cert: " + new SignatureHelper().hashSignature(new Signature("0a0b0c"))));
        assertTrue(log, log.contains("X-App-Version-Code: 1"));
        assertTrue(log, log.contains("X-Api-Key: ██"));
        // The key's text must not appear anywhere in the logged lines.
        assertFalse(log, log.contains("local-dev-key"));
    }

    /**
     * Joins every message logged under tag DCM, one per line.
     */
    private static String log() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DCM")) out.append(item.msg).append('\n');
        return out.toString();
    }
}
