/*
 * Shows one message inside the shared base dialog frame, with Cancel as its only visible button.
 * newInstance stores the message in the fragment arguments under "message", so it outlives
 * fragment re-creation. onCreateView builds the base layout, hides the base message view and the
 * neutral and positive buttons, and inflates posting_fee_learn_more into the content container to
 * show the text.
 */
package com.ebay.app.featurePurchase.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.common.fragments.dialogs.BaseDialogFragment;

public class LearnMoreDialog extends BaseDialogFragment {
    /**
     * Creates new instance of the learn more dialog
     * @param message text to show on the dialog
     * @return learn more dialog instance
     */
    public static LearnMoreDialog newInstance(String message) {

        Bundle bundle = new Bundle();

        final LearnMoreDialog learnMoreInfoDialog = new LearnMoreDialog();

        // The key must match the one read back in onCreateView.
        bundle.putString("message", message);

        learnMoreInfoDialog.setArguments(bundle);
        return learnMoreInfoDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops the default title bar and applies the app's dialog style before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.ClassifiedsDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first; the inherited views set up below (message view, buttons,
        // content container) are used only after this call.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();

        // Yields null if the fragment was created without newInstance and no "message" key was
        // stored.
        String message = bundle.getString("message");

        // ---------------------------
        // hide message view
        messageView.setVisibility(View.GONE);
        // ---------------------------

        // ---------------------------
        // set up neutral button
        neutralButton.setVisibility(View.GONE);
        // ---------------------------

        // ---------------------------
        // set up negative button
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(R.string.Cancel);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog and reports no result.
                dismiss();
            }
        });
        // ---------------------------

        // ---------------------------
        // set up select button
        positiveButton.setVisibility(View.GONE);
        // Clears any click handler as well as hiding the button, so nothing runs even if it is
        // shown again.
        positiveButton.setOnClickListener(null);
        // ---------------------------

        View dialogContentView = inflater.inflate(R.layout.posting_fee_learn_more, contentContainer, false);
        
        TextView textView = dialogContentView.findViewById(R.id.learn_more_text);
        
        textView.setVisibility(View.VISIBLE);
        
        // With a null message the text view keeps whatever text the layout defines.
        if(message != null) {
            textView.setText(message);
        }

        contentContainer.addView(dialogContentView);

        // Looked up on the returned base view so the inherited scrolling and divider handling can
        // work with this dialog's layout.
        scrollView = v.findViewById(R.id.general_dialog_scrollview);
        divider = v.findViewById(R.id.divider);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Lets the back key close the dialog as well as the Cancel button.
        dialog.setCancelable(true);
        return dialog;
    }
}
