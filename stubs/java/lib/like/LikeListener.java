// Stand-in for the like-button library's listener (the library is not served): told when a
// LikeButton is liked or unliked by a click.
package lib.like;

import com.like.LikeButton;

public interface LikeListener {
    void onLiked(LikeButton likeButton);

    void onUnliked(LikeButton likeButton);
}
