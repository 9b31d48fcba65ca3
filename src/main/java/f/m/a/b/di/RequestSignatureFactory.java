/*
 * Supplies the SignatureHelper from NetworkModule through the instance get() or the static
 * provideSignatureHelper. Both pass through the same null check.
 */
package f.m.a.b.di;

import app.network.SignatureHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for NetworkModule.provideSignatureHelper: each get() asks the module again.
 */
public final class RequestSignatureFactory implements Factory<SignatureHelper> {
  private final NetworkModule module;

  public RequestSignatureFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SignatureHelper get() {
    return provideSignatureHelper(module);
  }

  public static RequestSignatureFactory create(NetworkModule module) {
    return new RequestSignatureFactory(module);
  }

  public static SignatureHelper provideSignatureHelper(NetworkModule instance) {
    // A null from the module stops here with the given message, so injected code never receives a
    // null helper.
    return Preconditions.checkNotNull(instance.provideSignatureHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
