/*
 * Builds one OkHttp client and caches it, so later calls return the same instance whatever
 * arguments they pass. When a context is given and the app signing digest can be read, an
 * interceptor stamps each request with package, certificate, locale, version and API key headers.
 * Optional body-level logging is added after that interceptor. Because the logger is added second,
 * the requests it logs already carry the added headers.
 */
package app.network;

import android.content.Context;

import app.util.PackageUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@Singleton
public final class OkHttpClientProvider {


    public OkHttpClient client;
    public final SignatureHelper signatureHelper;

    @Inject
    public OkHttpClientProvider(SignatureHelper signatureHelper) {
        this.signatureHelper = signatureHelper;
    }


    /**
     * Only the first call's context, apiKey and showLogs shape the client; later calls ignore them
     * and return the cached one.
     */
    public final OkHttpClient createClient(final Context context, final String apiKey, boolean showLogs) {


        if (client == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);


            // Without a context, or when the signature lookup returns null, no header interceptor
            // is added and requests go out unchanged.
            if (context != null) {


                final String appSignature = signatureHelper.getAppSignature(context);
                if (appSignature != null) {

                    builder.addInterceptor(new Interceptor() {

                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {

                            Request originalRequest = chain.request();
                            Request.Builder requestBuilder = originalRequest.newBuilder()
                                    .addHeader("X-App-Package", context.getPackageName())
                                    .addHeader("X-App-Cert", appSignature)
                                    .addHeader("X-App-Hl", getLocaleTag())
                                    .addHeader("X-App-Version-Code", String.valueOf(PackageUtils.INSTANCE.getVersionCode(context)));
                            // apiKey is checked per request rather than at build time, so a null
                            // key makes each request throw NullPointerException inside the chain.
                            if (apiKey == null) {
                                throw new NullPointerException();
                            }
                            return chain.proceed(requestBuilder
                                    .addHeader("X-Api-Key", apiKey)
                                    .addHeader("Cache-Control", "no-cache")
                                    .addHeader("X-Platform", "android")
                                    .method(originalRequest.method(), originalRequest.body())
                                    .build());

                        }
                    });

                }

            }

            if (showLogs) {

                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLogger.INSTANCE);
                // BODY level logs request and response lines, headers and bodies; redacting
                // X-Api-Key masks only that header's value.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // keep the API key out of the logged request headers
                loggingInterceptor.redactHeader("X-Api-Key");
                builder.addInterceptor(loggingInterceptor);
            }


            client = builder.build();

        }


        return client;
    }


    /**
     * Joins language and country from the default locale, e.g. en-US; a locale with no country
     * gives a trailing hyphen such as fr-.
     */
    private String getLocaleTag() {


        try {
            Locale mLocale = Locale.getDefault();


            return mLocale.getLanguage() + "-" + mLocale.getCountry();
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception falls back to the bare tag EN, so the header always gets a value.
            return "EN";
        }

    }
}
