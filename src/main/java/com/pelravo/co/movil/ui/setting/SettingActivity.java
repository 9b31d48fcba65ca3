/*
 * Shows the settings screen: an app version line, a welcome line, a column of tappable rows and a
 * banner ad slot. When observeConnectivity runs, it sets up the toolbar, title, ad loader and
 * header texts, then calls addSettingItems, which adds each row through addSettingItem. Each row's
 * click runs a no-argument Kotlin function through SettingItemClickListener, and rows with no
 * function are shown as plain text. onConnected later shows an ad through whatever loader
 * getAdLoader returns. All view lookups go through findCachedViewById, which keeps found views in
 * the shared viewCache map.
 */
package com.pelravo.co.movil.ui.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelravo.co.movil.R;

import app.databinding.ViewIds;
import app.ads.core.AdLoader;
import app.ads.core.AdLoader2;
import com.pelravo.co.movil.weldetra.utils.IntentHelper;
import app.ui.base.BaseActivity;
import app.util.PackageUtils;
import app.util.TextFormatUtils;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingActivity extends BaseActivity {
    @Override
    public boolean handleBackPress() {
        finish();
        return true;
    }

    @Override
    public int getLayoutId() {
       return R.layout.activity_setting;
    }

    @Override
    public void observeConnectivity() {
        super.observeConnectivity();
        ui.activity.BaseActivity.setUpToolbar(this, 0, true, 0, 4, null);
        setTitleRes(R.string.title_settings);
        // The test device id passed here is a literal placeholder string.
        AdLoader adLoader = new AdLoader(
               this, getString(R.string.facebook_banner), "", "YOUR_AD_UNIT_ID");
        // The loader is stored on the base activity; onConnected later reads a loader back through
        // getAdLoader.
        setAdLoader(adLoader);
        AppCompatTextView versionView = (AppCompatTextView)this.findCachedViewById(ViewIds.mTvVersion);
        Intrinsics.checkExpressionValueIsNotNull(versionView, "this.mTvVersion");
        String versionFormat = this.getString(R.string.format_version);
        Intrinsics.checkExpressionValueIsNotNull(versionFormat, "getString(R.string.format_version)");
        // The single-element argument array fills the format's one placeholder; for example, a
        // version name of "2.0" becomes the shown version text.
        versionView.setText(String.format(versionFormat, Arrays.copyOf(new Object[]{PackageUtils.INSTANCE.getVersionName(this)}, 1)));
        AppCompatTextView infoView = (AppCompatTextView)this.findCachedViewById(ViewIds.mTvInfoSetting);
        Intrinsics.checkExpressionValueIsNotNull(infoView, "this.mTvInfoSetting");
        String infoFormat = this.getString(R.string.format_info_welcome);
        Intrinsics.checkExpressionValueIsNotNull(infoFormat, "getString(R.string.format_info_welcome)");
        // The app name fills the welcome format's single placeholder in the same way.
        String infoText = String.format(infoFormat, Arrays.copyOf(new Object[]{this.getString(R.string.app_name)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(infoText, "java.lang.String.format(format, *args)");
        infoView.setText(infoText);
       // Rows are appended only after the header texts are set, in the order addSettingItems calls
       // addSettingItem.
       addSettingItems();


    }

    /**
     * Inflates one row and sets its icon from a string resource rendered as HTML and its label
     * from labelRes. It then appends the row full-width to mLayoutSetting. A non-null action makes
     * the row clickable; a null action hides the chevron and ripple so the row reads as plain
     * information.
     */
    public final void addSettingItem(@StringRes int iconRes, @StringRes int labelRes, Function0<Unit> action) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout settingLayout = (LinearLayout)this.findCachedViewById(ViewIds.mLayoutSetting);
        // Passing false for attachToRoot returns the row unattached, so it can be added below with
        // explicit MATCH_PARENT by WRAP_CONTENT params.
        View itemView = inflater.inflate(R.layout.item_setting, settingLayout, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(this…his.mLayoutSetting,false)");
        AppCompatTextView iconView = (AppCompatTextView)itemView.findViewById(ViewIds.mImgIcon);
        Intrinsics.checkExpressionValueIsNotNull(iconView, "mView.mImgIcon");
        String iconText = this.getString(iconRes);
        Intrinsics.checkExpressionValueIsNotNull(iconText, "getString(iconRes)");
        iconView.setText(TextFormatUtils.fromHtml(iconText));
        AppCompatTextView labelView = (AppCompatTextView)itemView.findViewById(ViewIds.mTvLabel);
     // The int overload of setText resolves labelRes as a string resource id.
     labelView.setText(labelRes);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        settingLayout.addView(itemView, params);
        // Only the mBtnClick view receives the listener, so taps elsewhere on the row do nothing.
        if(action != null) {
            View clickView = itemView.findViewById(ViewIds.mBtnClick);
            clickView.setOnClickListener(new SettingItemClickListener(action));
        } else {
            AppCompatTextView chevronView = (AppCompatTextView)itemView.findViewById(ViewIds.mImgChevron);
            Intrinsics.checkExpressionValueIsNotNull(chevronView, "mView.mImgChevron");
            chevronView.setVisibility(View.GONE);
            MaterialRippleLayout rippleLayout = (MaterialRippleLayout)itemView.findViewById(ViewIds.mLayoutRippleBt);
            Intrinsics.checkExpressionValueIsNotNull(rippleLayout, "mView.mLayoutRippleBt");
            rippleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds six rows in this fixed order: rate, share, contact, follow, privacy policy and terms.
     * Each action is a local Lambda of arity 0 whose invoke runs one helper and returns Unit,
     * matching what SettingItemClickListener calls.
     */
    public final void addSettingItems() {
        class RateAction extends Lambda implements Function0 {
            RateAction() {
                super(0);
            }

            public final Unit invoke() {
                openStoreListing();
                return Unit.INSTANCE;
            }

            public final void openStoreListing() {
                String urlFormat = "https://play.google.com/store/apps/details?id=%s";
                Object[] formatArgs = new Object[]{getPackageName()};
                // The runtime package name replaces %s; for a package a.b the URL ends in
                // details?id=a.b.
                String storeUrl = String.format(urlFormat, Arrays.copyOf(formatArgs, 1));
                Intrinsics.checkExpressionValueIsNotNull(storeUrl, "java.lang.String.format(format, *args)");
                IntentHelper.INSTANCE.openUrl(SettingActivity.this, storeUrl);
            }
        }

        addSettingItem(R.string.icon_heart, R.string.title_rate_me, new RateAction());

        class ShareAction extends Lambda implements Function0 {
            ShareAction() {
                super(0);
            }

            public final Unit invoke() {
                share();
                return Unit.INSTANCE;
            }

            public final void share() {
                // Goes through the static helper, which in turn calls shareApp on this activity.
                shareFromActivity(SettingActivity.this);
            }
        }
        addSettingItem(R.string.icon_share, R.string.title_menu_share, new ShareAction());

        class EmailAction extends Lambda implements Function0 {
            EmailAction() {
                super(0);
            }

            public final Unit invoke() {
                composeEmail();
                return Unit.INSTANCE;
            }

            public final void composeEmail() {
               // The subject joins the app name and the contact title with " - ", giving for
               // example "Name - Contact us".
               String subject =
                        getString(R.string.app_name) + " - " + getString(R.string.title_contact_us);
                // The email body is passed as an empty string.
                IntentHelper.INSTANCE.sendEmail(SettingActivity.this, "support@mail.example", subject, "");
            }
        }

        addSettingItem(R.string.icon_email, R.string.title_contact_us, new EmailAction());


        class FacebookAction extends Lambda implements Function0 {
            FacebookAction() {
                super(0);
            }

            public final Unit invoke() {
                openFacebook();
                return Unit.INSTANCE;
            }

            public final void openFacebook() {
                IntentHelper.INSTANCE.openUrl(SettingActivity.this, "https://www.facebook.com/ExamplePage/");
            }
        }
        addSettingItem(R.string.icon_facebook, R.string.title_follow_us, new FacebookAction());


        class PrivacyPolicyAction extends Lambda implements Function0 {
            PrivacyPolicyAction() {
                super(0);
            }

            public final Unit invoke() {
                openPrivacyPolicy();
                return Unit.INSTANCE;
            }

            public final void openPrivacyPolicy() {
                IntentHelper.INSTANCE.openUrl(SettingActivity.this, "https://policies.example/privacy-policy.html");
            }
        }
        addSettingItem(R.string.icon_policy, R.string.title_privacy_policy, new PrivacyPolicyAction());


        class TermsAction extends Lambda implements Function0 {
            TermsAction() {
                super(0);
            }

            public final Unit invoke() {
                openTermsOfUse();
                return Unit.INSTANCE;
            }

            public final void openTermsOfUse() {
                IntentHelper.INSTANCE.openUrl(SettingActivity.this, "https://policies.example/privacy-policy.html");
            }
        }
        addSettingItem(R.string.icon_term, R.string.title_term_of_use, new TermsAction());
    }


    /**
     * Builds the same store URL as the rate row, then fills info_share_app with two arguments, the
     * app name first and that URL second. The result is sent as text through a chooser titled with
     * the share label.
     */
    public final void shareApp() {
        String urlFormat = "https://play.google.com/store/apps/details?id=%s";
        Object[] urlArgs = new Object[]{this.getPackageName()};
        String storeUrl = String.format(urlFormat, Arrays.copyOf(urlArgs, 1));
        Intrinsics.checkExpressionValueIsNotNull(storeUrl, "java.lang.String.format(format, *args)");
        String shareFormat = this.getString(R.string.info_share_app);
         Intrinsics.checkExpressionValueIsNotNull(shareFormat, "getString(R.string.info_share_app)");
        Object[] shareArgs = new Object[]{this.getString(R.string.app_name), storeUrl};
        String shareText = String.format(shareFormat, Arrays.copyOf(shareArgs, 2));
        Intrinsics.checkExpressionValueIsNotNull(shareText, "java.lang.String.format(format, *args)");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // A chooser lets the user pick the receiving app on each share instead of using a saved
        // default.
        this.startActivity(Intent.createChooser(intent, this.getString(R.string.title_menu_share)));
    }

    @Override
    public void onConnected() {
        // Base handling runs first, and the ad is shown only when getAdLoader returns a non-null
        // loader.
        super.onConnected();
        // No ad is shown when there is no ad loader.
        AdLoader2 adLoader= SettingActivity.this.getAdLoader();
        if(adLoader != null) {
            RelativeLayout container= (RelativeLayout)SettingActivity.this.findCachedViewById(ViewIds.mLayoutAds);
            adLoader.showAd(container,true);
        }
    }

    /**
     * Maps boxed integer view ids to views already found, and is created lazily on the first
     * lookup.
     */
    public HashMap viewCache;

    public View findCachedViewById(int id) {
        if (this.viewCache == null) viewCache = new HashMap();
        View view = (View)this.viewCache.get(id);
        // A null result is stored as well, but get returns null for it again, so the lookup is
        // repeated on each call until the view exists.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Called by ShareAction; forwards to shareApp on the given activity.
     */
    public static final void shareFromActivity(SettingActivity settingActivity) {
        settingActivity.shareApp();
    }
}
