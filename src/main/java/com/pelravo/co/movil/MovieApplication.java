/*
 * Sets up the application process and serves as the holder of the dependency-injection component.
 * The Dagger AppComponent is built lazily from the application context the first time getComponent
 * is called, and every later call returns that same instance. On process start, onCreate
 * initializes several libraries in a fixed order: the Facebook SDK and its event and advertiser-id
 * settings, OneSignal push with in-focus notifications, Audience Network ads, app-event activation
 * and finally the app's own LibraryInitializer.
 */
package com.pelravo.co.movil;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.startup.LibraryInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class MovieApplication extends MultiDexApplication {

    /**
     * Kotlin's lazy runs createComponent at most once, on the first getValue, and caches the
     * result for the process lifetime.
     */
    public final Lazy<AppComponent> component = LazyKt.lazy(new Function0<AppComponent>() {
        @Override
        public final AppComponent invoke() {
            return MovieApplication.this.createComponent();
        }
    });


    public final AppComponent getComponent() {
        return component.getValue();
    }


    /**
     * The context is checked for non-null before the factory sees it, so a missing application
     * context fails here with a clear message.
     */
    public AppComponent createComponent(){
        AppComponent.Factory factory=DaggerAppComponent.factory();
        Context context=getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
      return factory.create(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
        AudienceNetworkAds.isInAdsProcess(this);
        // Audience Network initialization is skipped when the SDK already reports itself
        // initialized for this context.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(AdsInitListener.instance)
                    .initialize();
        }
        com.facebook.appevents.AppEventsLogger.activateApp(this);
        LibraryInitializer.init(this);
    }
}
