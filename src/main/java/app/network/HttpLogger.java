/*
 * Forwards each OkHttp logging line to the app Logger at error level under tag DCM, with an arrow
 * prefix.
 */
package app.network;

import app.util.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    public static final HttpLogger INSTANCE = new HttpLogger();

    @Override
    public final void log(String message) {

        Logger.INSTANCE.error("DCM", "======>" + message);
    }


}
