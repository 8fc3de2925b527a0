package com.welsanix.nebengine.nativeui;

/**
 * Small working replacement of the maker's engine: the platform's own UI and services.
 */
public interface NativeUi {
    boolean isPackageInstalled(String packageName);

    void openGooglePlay(String packageName);

    /**
     * A null text means no such button, and a null listener does nothing.
     */
    void showQuestionBox(String title, String message, String yes, String no, String neutral,
            ClickListener onYes, ClickListener onNo, ClickListener onNeutral);

    void hideLoadingTextView();

    void followTwitter();

    void email(String subject);
}
