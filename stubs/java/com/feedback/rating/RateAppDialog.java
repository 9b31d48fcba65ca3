// Replacement for the rating-dialog library (not served in a version that fits): counts the
// sessions in SharedPreferences and shows on the configured one; stars at or above the threshold
// open the store url, fewer show a feedback form whose submit calls the FormSubmitListener;
// "never" stops it for good. The views are built in code.
package com.feedback.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

public class RateAppDialog extends AppCompatDialog {
    private static final String PREFS = "RatingDialog";
    private static final String SESSION_COUNT = "session_count";
    private static final String SHOW_NEVER = "show_never";

    private final Builder builder;
    private final SharedPreferences preferences;
    private LinearLayout ratingPanel;
    private LinearLayout formPanel;
    private RatingBar ratingBar;
    private EditText feedbackText;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView submitButton;
    private TextView cancelButton;

    RateAppDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        preferences = builder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        buildViews();
    }

    private void buildViews() {
        Context context = builder.context;
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (builder.backgroundColor != 0) root.setBackgroundColor(color(builder.backgroundColor));

        ratingPanel = new LinearLayout(context);
        ratingPanel.setOrientation(LinearLayout.VERTICAL);
        ratingPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        if (builder.icon != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(builder.icon);
            ratingPanel.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        ratingPanel.addView(text(builder.title, builder.titleTextColor, 18));
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (builder.ratingBarColor != 0) ratingBar.setProgressTintList(ColorStateList.valueOf(color(builder.ratingBarColor)));
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> onRated(rating));
        ratingPanel.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        negativeButton = text(builder.negativeText, builder.secondaryTextColor, 14);
        positiveButton = text(builder.positiveText, builder.accentColor, 14);
        negativeButton.setOnClickListener(v -> {
            showNever();
            dismiss();
        });
        positiveButton.setOnClickListener(v -> dismiss());
        ratingPanel.addView(buttonRow(negativeButton, positiveButton));
        root.addView(ratingPanel);

        formPanel = new LinearLayout(context);
        formPanel.setOrientation(LinearLayout.VERTICAL);
        formPanel.setVisibility(View.GONE);
        formPanel.addView(text(builder.formTitle, builder.titleTextColor, 18));
        feedbackText = new EditText(context);
        feedbackText.setHint(builder.formHint);
        feedbackText.setMinLines(3);
        feedbackText.setGravity(Gravity.TOP | Gravity.START);
        if (builder.feedbackTextColor != 0) feedbackText.setTextColor(color(builder.feedbackTextColor));
        formPanel.addView(feedbackText);
        cancelButton = text(builder.formCancelText, builder.secondaryTextColor, 14);
        submitButton = text(builder.formSubmitText, builder.accentColor, 14);
        cancelButton.setOnClickListener(v -> dismiss());
        submitButton.setOnClickListener(v -> submitFeedback());
        formPanel.addView(buttonRow(cancelButton, submitButton));
        root.addView(formPanel);

        setContentView(root);
    }

    private void onRated(float rating) {
        if (rating >= builder.threshold) {
            openStore();
            dismiss();
        } else {
            ratingPanel.setVisibility(View.GONE);
            formPanel.setVisibility(View.VISIBLE);
        }
        showNever();
    }

    private void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            builder.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void submitFeedback() {
        String feedback = feedbackText.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            feedbackText.setError(builder.formHint);
            return;
        }
        if (builder.formSubmitListener != null) builder.formSubmitListener.onFormSubmitted(feedback);
        dismiss();
    }

    /**
     * Counts this session; true when the count reaches the configured session, which starts the
     * count again.
     */
    private boolean isSessionDue() {
        if (builder.session == 1) return true;
        if (preferences.getBoolean(SHOW_NEVER, false)) return false;
        int count = preferences.getInt(SESSION_COUNT, 1);
        if (builder.session == count) {
            preferences.edit().putInt(SESSION_COUNT, 1).apply();
            return true;
        } else if (builder.session > count) {
            preferences.edit().putInt(SESSION_COUNT, count + 1).apply();
        } else {
            preferences.edit().putInt(SESSION_COUNT, 2).apply();
        }
        return false;
    }

    private void showNever() {
        preferences.edit().putBoolean(SHOW_NEVER, true).apply();
    }

    @Override
    public void show() {
        if (isSessionDue()) super.show();
    }

    public RatingBar getRatingBarView() {
        return ratingBar;
    }

    public EditText getFeedbackEditText() {
        return feedbackText;
    }

    public TextView getNegativeButtonTextView() {
        return negativeButton;
    }

    public TextView getFormSubmitTextView() {
        return submitButton;
    }

    private TextView text(String value, int colorRes, int sizeSp) {
        TextView view = new TextView(builder.context);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        if (colorRes != 0) view.setTextColor(color(colorRes));
        return view;
    }

    private LinearLayout buttonRow(TextView left, TextView right) {
        LinearLayout row = new LinearLayout(builder.context);
        row.setGravity(Gravity.END);
        left.setClickable(true);
        right.setClickable(true);
        row.addView(left);
        row.addView(right);
        return row;
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(builder.context, colorRes);
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        final Context context;
        float threshold = 4f;
        int session = 1;
        String title;
        String positiveText;
        String negativeText;
        String formTitle;
        String formHint;
        String formSubmitText;
        String formCancelText;
        String playstoreUrl;
        Drawable icon;
        int titleTextColor;
        int backgroundColor;
        int accentColor;
        int secondaryTextColor;
        int feedbackTextColor;
        int ratingBarColor;
        FormSubmitListener formSubmitListener;

        public interface FormSubmitListener {
            void onFormSubmitted(String feedback);
        }

        public Builder(Context context) {
            this.context = context;
            playstoreUrl = "market://details?id=" + context.getPackageName();
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder positiveButtonText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeButtonText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder accentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder secondaryTextColor(int secondaryTextColor) {
            this.secondaryTextColor = secondaryTextColor;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder formSubmitText(String formSubmitText) {
            this.formSubmitText = formSubmitText;
            return this;
        }

        public Builder formCancelText(String formCancelText) {
            this.formCancelText = formCancelText;
            return this;
        }

        public Builder feedbackTextColor(int feedbackTextColor) {
            this.feedbackTextColor = feedbackTextColor;
            return this;
        }

        public Builder ratingBarColor(int ratingBarColor) {
            this.ratingBarColor = ratingBarColor;
            return this;
        }

        public Builder playstoreUrl(String playstoreUrl) {
            this.playstoreUrl = playstoreUrl;
            return this;
        }

        public Builder onRatingBarFormSubmit(FormSubmitListener formSubmitListener) {
            this.formSubmitListener = formSubmitListener;
            return this;
        }

        public RateAppDialog build() {
            return new RateAppDialog(this);
        }
    }
}
