package com.ebay.app.common.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ebay.app.R;

/**
 * A dialog with a message, a scrolling content area, a divider shown while the content overflows,
 * and up to three buttons.
 */
public class BaseDialogFragment extends DialogFragment {
    protected TextView messageView;
    protected Button positiveButton;
    protected Button negativeButton;
    protected Button neutralButton;
    protected ViewGroup contentContainer;
    protected ScrollView scrollView;
    protected View divider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_fragment, container, false);
        messageView = view.findViewById(R.id.dialog_message);
        positiveButton = view.findViewById(R.id.dialog_button_positive);
        negativeButton = view.findViewById(R.id.dialog_button_negative);
        neutralButton = view.findViewById(R.id.dialog_button_neutral);
        contentContainer = view.findViewById(R.id.dialog_content);
        scrollView = view.findViewById(R.id.general_dialog_scrollview);
        divider = view.findViewById(R.id.divider);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses may point scrollView and divider at their own views in onCreateView.
        if (scrollView != null && divider != null) {
            setupScrollVisibility(view, divider, scrollView);
        }
    }

    /** True when the scroll area's content is taller than the area. */
    protected boolean isContentOverflowing(ScrollView scrollView) {
        View child = scrollView.getChildAt(0);
        return child != null
                && child.getHeight() > scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
    }

    /** Before each draw, sizes the scroll area and shows the toggled view only while the content overflows. */
    protected void setupScrollVisibility(final View touchEventTarget, final View toggledView, final ScrollView scrollView) {
        touchEventTarget.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                adjustScrollHeight(scrollView);
                int visibility = isContentOverflowing(scrollView) ? View.VISIBLE : View.GONE;
                if (toggledView.getVisibility() != visibility) {
                    toggledView.setVisibility(visibility);
                    return false;
                }
                return true;
            }
        });
    }

    /** False while the scroll area is not measured yet; the base keeps the height the layout gives. */
    protected boolean adjustScrollHeight(ScrollView scrollView) {
        return scrollView.getHeight() > 0;
    }

    /** Shows the dialog unless the screen is going away or already shows it. */
    public void show(FragmentActivity activity, FragmentManager fragmentManager, String tag) {
        if (activity != null && !activity.isFinishing() && fragmentManager != null && !fragmentManager.isStateSaved()
                && fragmentManager.findFragmentByTag(tag) == null) {
            show(fragmentManager, tag);
        }
    }
}
