package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.ResourceIds;
import com.pridalio.android.paycologin.util.LocaleUtils;

/**
 * Shows a page's JavaScript alert or confirm and answers the page through its JsResult.
 */
public class JsDialog {
    private final AlertDialog dialog;

    private JsDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Any way of closing the alert confirms it.
     */
    public static JsDialog showAlert(WebView webView, String message, LangType langType, final JsResult result) {
        Context context = webView.getContext();
        AlertDialog dialog = new AlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(LocaleUtils.getLocalizedString(context, langType, ResourceIds.MessageKeys.CONFIRM),
                (d, which) -> result.confirm())
            .setOnCancelListener(d -> result.confirm())
            .create();
        dialog.show();
        return new JsDialog(dialog);
    }

    /**
     * OK confirms; the cancel button or closing the dialog cancels.
     */
    public static JsDialog showConfirm(WebView webView, String message, LangType langType, final JsResult result) {
        Context context = webView.getContext();
        AlertDialog dialog = new AlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(LocaleUtils.getLocalizedString(context, langType, ResourceIds.MessageKeys.CONFIRM),
                (d, which) -> result.confirm())
            .setNegativeButton(LocaleUtils.getLocalizedString(context, langType, ResourceIds.MessageKeys.CANCEL),
                (d, which) -> result.cancel())
            .setOnCancelListener(d -> result.cancel())
            .create();
        dialog.show();
        return new JsDialog(dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
