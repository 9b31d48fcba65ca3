/*
 * Callback told when a movie's favorite status changes, with the new status.
 */
package app.domain.movie;

import com.weldetra.data.model.MovieModel;

public interface FavoriteListener {
    void onFavoriteChanged(MovieModel movie, boolean status);
}
