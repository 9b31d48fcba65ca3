/*
 * Builds the OkHttpClient that NetworkModule describes, using a Context and a SignatureHelper.
 * Dagger can call the instance get(), or code can call the static provideOkHttpClient directly
 * with ready values. Both routes end in the same module call and the same null check.
 */
package f.m.a.b.di;

import android.content.Context;
import app.network.SignatureHelper;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkModule.provideOkHttpClient: each get() asks the module again, with what the providers give at that call.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SignatureHelper> signatureHelperProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider, Provider<SignatureHelper> signatureHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.signatureHelperProvider = signatureHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the context provider is read before the
    // signature helper provider. Each provider is read once per call.
    return provideOkHttpClient(module, contextProvider.get(), signatureHelperProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<SignatureHelper> signatureHelperProvider) {
    return new OkHttpClientFactory(module, contextProvider, signatureHelperProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context, SignatureHelper signatureHelper) {
    // If the module returns null, this fails at once with the message shown instead of handing
    // null to the client's users.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context, signatureHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
