/*
 * Keeps a list of favorite movies in the CacheRepository under key 7 and keeps the favorite flag
 * on MovieModel objects in step with it. buildDataStream runs persistFavorite at subscription and
 * emits the updated movie. refreshFavorites and setFavoriteInList update flags on lists the caller
 * already holds. The constructor calls clear(7) on the repository before any other method can run.
 */
package app.domain.movie;

import com.weldetra.data.model.MovieModel;

import app.cache.CacheRepository;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteUseCase extends ObservableUseCase<FavoriteParams, MovieModel> {
    public final CacheRepository cacheManager;

    /**
     * Does one cache load per movie through isFavoriteId; a null or empty list is left alone.
     */
    public final void refreshFavorites(ArrayList<MovieModel> movieList) {
        if (movieList != null && movieList.size() > 0) {
            for (MovieModel movie : movieList) {
                movie.setFavorite(this.isFavoriteId(movie.getId()));
            }
        }
    }

    /**
     * Returns false for a null id, when no favorites are stored, and when the load throws, since
     * that exception is printed and swallowed.
     */
    public final boolean isFavoriteId(Long movieId) {
        if (movieId == null) {
            return false;
        } else {
            try {
                ArrayList<MovieModel> favorites = this.cacheManager.load(7);
                if (favorites != null && favorites.size() > 0) {
                    for (MovieModel m : favorites) {
                        if (movieId == null || m.getId() != movieId) {
                            continue;
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    // adds a copy of the movie to, or removes it from, the favorites stored under key 7
    public final boolean persistFavorite(MovieModel movie, boolean fav) {
        if (movie == null) {
            return false;
        } else {
            if (!fav) {
                if (!this.cacheManager.remove(7, movie)) {
                    return false;
                }

                // The caller's flag is cleared only after remove reports success; on failure it
                // keeps its old value and false is returned.
                movie.setFavorite(false);
            } else {
                // The cached entry is the object returned by copy(), with its own flag set to
                // true, and the caller's movie is then marked as well.
                MovieModel favMovie = movie.copy();
                favMovie.setFavorite(true);
                this.cacheManager.save(7, favMovie);
                movie.setFavorite(true);
            }

            return true;
        }
    }

    @Inject
    public FavoriteUseCase(CacheRepository cacheManager) {
        super();
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        this.cacheManager = cacheManager;
        this.cacheManager.clear(7);
    }

    /**
     * Marks the first movie whose id matches and returns indexOf for it; returns -1 for a null or
     * empty list, a null id, or no match.
     */
    public final int setFavoriteInList(ArrayList<MovieModel> movieList, Long movieId, boolean favoriteStatus) {
        if (movieList != null && movieList.size() > 0 && movieId != null) {
            for (MovieModel movie : movieList) {
                if (movieId == null || movie.getId() != movieId) {
                    continue;
                }

                movie.setFavorite(favoriteStatus);
                return movieList.indexOf(movie);
            }
        }

        return -1;
    }

    @Override
    public Observable<MovieModel> buildDataStream(FavoriteParams favoriteParams) {
        Intrinsics.checkNotNullParameter(favoriteParams, "input");
        Observable<MovieModel> observable = Observable.create(new ObservableOnSubscribe<MovieModel>() {
            @Override
            public final void subscribe(ObservableEmitter<MovieModel> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");

                try {
                    boolean success = persistFavorite(favoriteParams.getMovie(), favoriteParams.isFavorite());
                    if (!emitter.isDisposed()) {
                        // persistFavorite already returns false for a null movie, so both cases
                        // end in the same error.
                        if (!success || favoriteParams.getMovie() == null) {
                            emitter.onError(new Exception("Update favorite error"));
                            emitter.onComplete();
                            return;
                        }
                        emitter.onNext(favoriteParams.getMovie());
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create { emit\u2026}\n            }\n        }");
        return observable;
    }
}
