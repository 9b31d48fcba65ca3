/*
 * Input carrying one MovieLinkModel, which may be null and can be replaced through setLink.
 */
package app.domain.movie;

import com.weldetra.data.model.MovieLinkModel;

import app.usecase.UseCase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MovieLinkParams extends UseCase.Params {
    public MovieLinkModel link;

    public MovieLinkParams() {
        this(null, 1, null);
    }

    public MovieLinkParams(MovieLinkModel link) {
        this.link = link;
    }

    /**
     * Bit 1 of mask swaps the given link for null; the no-argument constructor passes 1, so it
     * starts with no link.
     */
    public MovieLinkParams(MovieLinkModel link, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : link);
    }

    public final MovieLinkModel getLink() {
        return this.link;
    }

    public final void setLink(MovieLinkModel link) {
        this.link = link;
    }
}
