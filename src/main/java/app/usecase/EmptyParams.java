/*
 * Parameter type for use cases that need no input values.
 */
package app.usecase;

public final class EmptyParams extends UseCase.Params {

}
