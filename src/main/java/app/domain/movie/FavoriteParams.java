/*
 * Input for FavoriteUseCase: the movie to update and whether it should become a favorite.
 */
package app.domain.movie;

import com.weldetra.data.model.MovieModel;

import app.usecase.UseCase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FavoriteParams extends UseCase.Params {
    public boolean favorite;
    public MovieModel movie;

    public FavoriteParams() {
        // Mask 3 sets both default bits, which gives a null movie and false.
        this(null, false, 3, null);
    }

    public FavoriteParams(MovieModel movie, boolean favorite) {
        this.movie = movie;
        this.favorite = favorite;
    }

    /**
     * Bit 1 of mask replaces movie with null and bit 2 replaces favorite with false; the marker is
     * not used.
     */
    public FavoriteParams(MovieModel movie, boolean favorite, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : movie, (mask & 2) != 0 ? false : favorite);
    }

    public final MovieModel getMovie() {
        return this.movie;
    }

    public final void setMovie(MovieModel movie) {
        this.movie = movie;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }
}
