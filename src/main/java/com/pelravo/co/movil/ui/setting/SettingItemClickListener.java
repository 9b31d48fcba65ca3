/*
 * Adapts a Kotlin no-argument function to a view click listener: each click invokes the stored
 * action and discards its result.
 */
package com.pelravo.co.movil.ui.setting;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class SettingItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }

    public final Function0 action;

    public SettingItemClickListener(Function0 action) {
        this.action = action;
    }

}
