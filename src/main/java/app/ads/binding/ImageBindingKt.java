package app.ads.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ads.image.ImageLoader;

import f.d.a.o.m_2;

import j.a.a.a.b;
import j.a.a.a.c;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBindingKt {
    static {
        new ImageBindingKt();
    }

    /**
     * Maps "circle" to c and "blur" to b; null or any other string gives null, meaning no
     * transform is applied.
     */
    @Nullable
    public static final m_2<Bitmap> getTransform(@Nullable String type) {
        m_2<Bitmap> transform;
        if (type != null) {
            if (Intrinsics.areEqual((Object) type, (Object) "circle")) {
                transform = new c();
                return transform;
            }

            if (Intrinsics.areEqual((Object) type, (Object) "blur")) {
                transform = new b();
                return transform;
            }
        }

        transform = null;
        return transform;
    }

    /**
     * With requireAll false, the binding fires when any one of the three attributes is set;
     * missing ones arrive as null.
     */
    @BindingAdapter(
            requireAll = false,
            value = {"imageUrl", "placeholder", "transform"}
    )
    public static final void loadImage(@NotNull AppCompatImageView imageView, @Nullable String imageUrl, @Nullable Drawable placeholder, @Nullable String transformType) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        m_2<Bitmap> transform = getTransform(transformType);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        Context context = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "imageView.context");
        // The 32 mask and trailing null make the callee use its default for the argument not given
        // here.
        ImageLoader.loadImage(imageLoader, context, imageView, imageUrl, transform, placeholder, null, 32, null);
    }
}
