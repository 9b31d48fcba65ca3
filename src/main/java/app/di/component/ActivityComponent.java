/*
 * Declares the per-activity injector: its builder takes the hosting activity, build returns the
 * component, and inject fills the splash or main activity.
 */
package app.di.component;

import androidx.appcompat.app.AppCompatActivity;

import com.pelravo.co.movil.ui.main.MainActivity;
import com.pelravo.co.movil.ui.splash.SplashActivity;

public interface ActivityComponent {
    void inject(SplashActivity splashActivity);
    void inject(MainActivity mainActivity);

    interface Builder {
        Builder setActivity(AppCompatActivity activity);
        ActivityComponent build();
    }
}
