/*
 * Declares the application-wide graph, made from a Context by its factory, exposing the shared
 * movie repository, preference storage and builders for per-activity components.
 */
package app.di.component;

import android.content.Context;

import f.m.a.repository.MovieRepository;
import app.storage.SharedPrefStorage;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
    ActivityComponent.Builder getActivityBuilder();

    MovieRepository getMovieRepository();
    SharedPrefStorage getSharedPrefStorage();

    interface Factory {
        AppComponent create(Context context);
    }
}
