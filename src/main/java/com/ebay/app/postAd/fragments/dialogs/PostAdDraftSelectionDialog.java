/*
 * Lets the user choose how posting begins and passes the choice to DraftSelectionPresenter.
 * onViewCreated finds the views and builds the presenter from the shared DraftAd, a new
 * SellOneLikeThis and the shortcut config of the current post settings. It then binds the
 * presenter and sends the option clicks to it. The presenter drives the screen back through the
 * DraftSelectionView methods below, which only set text, icons and visibility or open
 * PostAdActivity.
 */
package com.ebay.app.postAd.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ebay.app.R;
import com.ebay.app.postAd.SellOneLikeThis;
import com.ebay.app.postAd.activities.PostAdActivity;
import com.ebay.app.postAd.config.DefaultPostConfig;
import com.ebay.app.postAd.fragments.presenters.DraftSelectionPresenter;
import com.ebay.app.postAd.models.DraftAd;

/**
 * Asks how to start posting: a new ad, the saved draft, or the category shortcut. The choice goes
 * to the host activity when it is a {@link Listener}.
 */
public class PostAdDraftSelectionDialog extends DialogFragment implements DraftSelectionPresenter.DraftSelectionView {

    /**
     * A host activity implements this to receive the choice. The dialog checks for it with
     * instanceof and works without it.
     */
    public interface Listener {
        void onSelected(Selection selection);
    }

    /**
     * The choices that can be handed to a Listener.
     */
    public enum Selection {
        CREATE_NEW_AD, SAVED_DRAFT, CATEGORY_SHORTCUT
    }

    /**
     * These are assigned in onViewCreated and read by the view methods, so those methods must not
     * run before the view exists.
     */
    private TextView eventTitle;
    private View draftOption;
    private TextView draftTitle;
    private View shortcut;
    private TextView shortcutText;
    private ImageView shortcutIcon;

    /**
     * attachToRoot is false because the dialog fragment adds the returned view to its window
     * itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.post_ad_draft_selection_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventTitle = view.findViewById(R.id.post_ad_draft_event_title);
        draftOption = view.findViewById(R.id.post_ad_draft_saved);
        draftTitle = view.findViewById(R.id.post_ad_draft_saved_title);
        shortcut = view.findViewById(R.id.post_ad_draft_shortcut);
        shortcutText = view.findViewById(R.id.post_ad_draft_shortcut_text);
        shortcutIcon = view.findViewById(R.id.post_ad_draft_shortcut_icon);

        // This is null when the host activity is not a Listener. The presenter is built with it
        // either way.
        Listener listener = getActivity() instanceof Listener ? (Listener) getActivity() : null;
        DraftSelectionPresenter presenter = new DraftSelectionPresenter(this, listener, DraftAd.getInstance(),
                new SellOneLikeThis(), DefaultPostConfig.get().getPostShortCutConfig());
        // The presenter is bound only after every view field is found, so any view method it calls
        // while binding finds the fields set.
        presenter.bind();

        view.findViewById(R.id.post_ad_draft_new_ad).setOnClickListener(v -> presenter.onCreateNewAd());
        draftOption.setOnClickListener(v -> presenter.onSavedDraftSelected());
        // Only a listener can take the shortcut's category; without one the plain post flow opens.
        shortcut.setOnClickListener(v -> {
            if (listener != null) {
                presenter.onCategoryShortcutSelected();
            } else {
                presenter.onShortcutUnavailable();
            }
        });
    }

    /**
     * Only the text is cleared; visibility stays as it was.
     */
    @Override
    public void resetEventTitle() {
        eventTitle.setText("");
    }

    @Override
    public void showEventTitle(@NonNull String title) {
        eventTitle.setText(title);
        eventTitle.setVisibility(View.VISIBLE);
    }

    /**
     * GONE, unlike INVISIBLE, also gives up the title's space in the layout.
     */
    @Override
    public void hideEventTitle() {
        eventTitle.setVisibility(View.GONE);
    }

    @Override
    public void showDraftOption() {
        draftOption.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDraftOption() {
        draftOption.setVisibility(View.GONE);
    }

    @Override
    public void setDraftTitle(@NonNull String title) {
        draftTitle.setText(title);
    }

    @Override
    public void showShortcut() {
        shortcut.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShortcut() {
        shortcut.setVisibility(View.GONE);
    }

    /**
     * This takes a string resource id, such as the one held by PostShortcutConfig, not literal
     * text.
     */
    @Override
    public void setShortcutText(int textRes) {
        shortcutText.setText(textRes);
    }

    @Override
    public void setShortcutIcon(int iconRes) {
        shortcutIcon.setImageResource(iconRes);
    }

    /**
     * The activity is started from the host activity. requireActivity throws if the dialog is no
     * longer attached.
     */
    @Override
    public void openPostFlow() {
        requireActivity().startActivity(new Intent(requireActivity(), PostAdActivity.class));
    }
}
