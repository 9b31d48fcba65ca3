/*
 * Marker type with no fields or methods of its own.
 */
package app.usecase;

public final class Empty {

}
