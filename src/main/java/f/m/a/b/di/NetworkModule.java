/*
 * Builds the networking objects: a SignatureHelper, one OkHttpClient made with it, two Retrofit
 * services over that client, and the repositories that wrap those services. provideOkHttpClient
 * also records the base url in a field that createRetrofit reads, so the client has to be provided
 * before any service. Both service methods take the client as a parameter, so the client is
 * provided first.
 */
package f.m.a.b.di;

import android.content.Context;

import com.pelravo.co.movil.R;
import com.weldetra.data.repository.ApiService;
import com.weldetra.data.repository.app.ApiAppService;

import javax.inject.Singleton;

import app.network.OkHttpClientProvider;
import app.network.SignatureHelper;
import app.update.repo.AppUpdateRepository;
import app.util.Logger;
import dagger.Module;
import dagger.Provides;
import f.m.a.repository.MovieRepository;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API services over one OkHttp client. The base url and key are the settings api_base_url
 * and api_key; the system property "api.base.url" overrides the url.
 */
@Module
public final class NetworkModule {

    /**
     * Read with the client, which every service is built over.
     */
    private String baseUrl;

    @Provides
    @Singleton
    public final SignatureHelper provideSignatureHelper() {
        return new SignatureHelper();
    }

    @Provides
    @Singleton
    public final OkHttpClient provideOkHttpClient(Context context, SignatureHelper signatureHelper) {
        // The system property wins when it is set, and otherwise the string resource is used.
        // createRetrofit fails if this field is still null.
        baseUrl = System.getProperty("api.base.url", context.getString(R.string.api_base_url));
        // Request logging follows Logger.enabled, and the api key is handed to the client builder
        // together with the signature helper.
        return new OkHttpClientProvider(signatureHelper)
                .createClient(context, context.getString(R.string.api_key), Logger.enabled);
    }

    @Provides
    @Singleton
    public final ApiService provideApiService(OkHttpClient client) {
        // Relies on the baseUrl recorded when this same client was provided.
        return createRetrofit(client).create(ApiService.class);
    }

    @Provides
    @Singleton
    public final MovieRepository provideMovieRepository(ApiService apiService) {
        // The repository reaches the network only through the ApiService passed in here.
        return new MovieRepository(apiService);
    }

    @Provides
    @Singleton
    public final ApiAppService provideAppService(OkHttpClient client) {
        // Built the same way as ApiService, so both services share the client and the base url.
        return createRetrofit(client).create(ApiAppService.class);
    }

    @Provides
    @Singleton
    public final AppUpdateRepository provideAppUpdateRepository(ApiAppService appService) {
        return new AppUpdateRepository(appService);
    }

    /**
     * Each call builds a separate Retrofit over the shared client. Gson decodes response bodies,
     * and the RxJava2 adapter turns calls into Observables.
     */
    private Retrofit createRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
