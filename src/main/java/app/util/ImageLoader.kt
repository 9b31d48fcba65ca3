/*
 * Builds one Glide request for a url and puts it into the ImageView, adding a bitmap
 * transformation and a placeholder only when they are given. A placeholder drawable wins over a
 * resource id, and a resource id of 0 means no placeholder.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation

/**
 * Loads an image url into a view through Glide, with an optional transformation and placeholder.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?, transform: Transformation<Bitmap>? = null,
                  placeholder: Drawable? = null, @DrawableRes placeholderRes: Int = 0) {
        var request = Glide.with(context).load(url)
        if (transform != null) request = request.transform(transform)
        // Example: with both a drawable and placeholderRes given, only the drawable is applied and
        // the resource id is ignored.
        if (placeholder != null) request = request.placeholder(placeholder)
        else if (placeholderRes != 0) request = request.placeholder(placeholderRes)
        request.into(imageView)
    }
}
