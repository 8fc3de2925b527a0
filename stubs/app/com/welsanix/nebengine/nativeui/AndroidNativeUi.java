package com.welsanix.nebengine.nativeui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.welsanix.nebengine.ads.admob.consent.AdmobConsent;

/**
 * Small working replacement of the maker's engine: NativeUi on Android's own package manager,
 * intents and dialogs.
 */
public class AndroidNativeUi implements NativeUi {
    private final Activity activity;
    private final LoadingTextViewDisplayer loadingTextViewDisplayer;

    public AndroidNativeUi(Activity activity, LoadingTextViewDisplayer loadingTextViewDisplayer,
            AdmobConsent admobConsent) {
        this.activity = activity;
        this.loadingTextViewDisplayer = loadingTextViewDisplayer;
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void openGooglePlay(String packageName) {
        view("market://details?id=" + packageName);
    }

    @Override
    public void showQuestionBox(final String title, final String message, final String yes,
            final String no, final String neutral, final ClickListener onYes,
            final ClickListener onNo, final ClickListener onNeutral) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message);
                if (yes != null) {
                    builder.setPositiveButton(yes, toDialogListener(onYes));
                }
                if (no != null) {
                    builder.setNegativeButton(no, toDialogListener(onNo));
                }
                if (neutral != null) {
                    builder.setNeutralButton(neutral, toDialogListener(onNeutral));
                }
                builder.show();
            }
        });
    }

    private DialogInterface.OnClickListener toDialogListener(final ClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        };
    }

    @Override
    public void hideLoadingTextView() {
        loadingTextViewDisplayer.hideLoadingTextView();
    }

    @Override
    public void followTwitter() {
        view("https://twitter.com/welsanix");
    }

    @Override
    public void email(String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }

    private void view(String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
