// Stand-in for the like-button library's LikeButton (not served): a toggle view; a click flips the
// liked state, shows it as a filled or empty star (and the selected state) and tells the LikeListener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import lib.like.LikeListener;

public class LikeButton extends ImageView {
    private boolean liked;
    private LikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);
        setOnClickListener(v -> {
            if (!isEnabled()) return;
            setLiked(!liked);
            if (likeListener != null) {
                if (liked) {
                    likeListener.onLiked(this);
                } else {
                    likeListener.onUnliked(this);
                }
            }
        });
        setLiked(false);
    }

    public void setLiked(Boolean status) {
        liked = status;
        setSelected(liked);
        // Plain star, no animation; the real button animates a heart by default.
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOnLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }
}
