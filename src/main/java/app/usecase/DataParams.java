/*
 * Use-case parameter holding one string value, which may be null.
 */
package app.usecase;

public final class DataParams extends UseCase.Params {

    public final String data;

    public DataParams(String data) {
        this.data = data;
    }

    public final String getData() {
        return data;
    }
}
