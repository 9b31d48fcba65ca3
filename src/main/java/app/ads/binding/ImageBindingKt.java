/*
 * Binds three data-binding attributes on an image view, "imageUrl", "placeholder" and "transform",
 * to an image load. The "transform" string is first mapped to a Glide bitmap transformation. The
 * URL, the placeholder, the transformation and the view's context are then passed to ImageLoader.
 */
package app.ads.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ImageLoader;

import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBindingKt {
    static {
        // The static initializer creates one instance when the class loads; the class has no
        // fields, so the instance carries no state.
        new ImageBindingKt();
    }

    /**
     * Maps "circle" to CropCircleTransformation and "blur" to BlurTransformation; null or any other
     * string gives null, meaning no transform is applied.
     */
    @Nullable
    public static final Transformation<Bitmap> getTransform(@Nullable String type) {
        if (type != null) {
            if (Intrinsics.areEqual(type, "circle")) {
                return new CropCircleTransformation();
            }

            if (Intrinsics.areEqual(type, "blur")) {
                return new BlurTransformation();
            }
        }

        return null;
    }

    /**
     * With requireAll false, data binding calls this adapter when any of the three attributes is
     * set and passes null for the unset ones. For example, app:transform="blur" with no
     * placeholder passes a BlurTransformation and a null placeholder, and an unknown transform
     * string loads the image with no transformation.
     */
    @BindingAdapter(
            requireAll = false,
            value = {"imageUrl", "placeholder", "transform"}
    )
    public static final void loadImage(@NotNull AppCompatImageView imageView, @Nullable String imageUrl, @Nullable Drawable placeholder, @Nullable String transformType) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Transformation<Bitmap> transform = getTransform(transformType);
        Context context = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "imageView.context");
        ImageLoader.loadImage(context, imageView, imageUrl, transform, placeholder, 0);
    }
}
