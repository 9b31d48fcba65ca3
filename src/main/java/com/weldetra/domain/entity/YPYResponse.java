package com.weldetra.domain.entity;

/**
 * State of a request: 0 started, 1 done, 2 failed with its message.
 */
public final class YPYResponse {
    private final int state;
    private final String msg;

    public YPYResponse(int state) {
        // The one-argument form leaves msg null, as for states 0 and 1.
        this(state, null);
    }

    public YPYResponse(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public final int getState() {
        return state;
    }

    public final String getMsg() {
        return msg;
    }
}
