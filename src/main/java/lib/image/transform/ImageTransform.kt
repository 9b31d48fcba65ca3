package lib.image.transform

/**
 * The blur applied to header artwork (glide-transformations).
 */
typealias ImageTransform = jp.wasabeef.glide.transformations.BlurTransformation
