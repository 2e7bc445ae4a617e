package com.ebay.app.featurePurchase.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.common.fragments.dialogs.BaseDialogFragment;
import com.ebay.app.featurePurchase.events.ListingTypeSelectedEvent;
import com.ebay.app.featurePurchase.models.PurchasableListingType;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a dialog that describes a particular listing type
 */
public class PromoteListingTypeDialog extends BaseDialogFragment
{
	/**
	 * Creates new instance of the Info Dialog
	 *
	 * @param adId                 ad id of the item
	 * @param listingType          purchasable listing type associated with the dialog
	 * @param price                The price of feature on the dialog
	 * @param selectButtonVisible  Whether the 'select' button should be visible or not
	 * @param titleBackgroundColor Color for the title background
	 * @param titleTextColor       Color for title text, price text, description text
	 * @return Promote listing type dialog instance
	 */
	public static PromoteListingTypeDialog newInstance(String adId, PurchasableListingType listingType, String price,
													   boolean selectButtonVisible, int titleBackgroundColor, int titleTextColor)
	{

		// Argument keys must match the ones read in onCreateView. Colors are plain ints, and 0 for
		// the text color means "keep the layout colors".
		Bundle bundle = new Bundle();

		final PromoteListingTypeDialog promoteListingTypeDialog = new PromoteListingTypeDialog();

		bundle.putString("ad_id", adId);
		bundle.putString("price", price);
		bundle.putInt("background_color", titleBackgroundColor);
		bundle.putInt("text_color", titleTextColor);

		bundle.putParcelable("purchasable_listing_type", listingType);
		bundle.putBoolean("select_button_enabled", selectButtonVisible);

		promoteListingTypeDialog.setArguments(bundle);
		return promoteListingTypeDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setStyle(STYLE_NO_TITLE, R.style.ClassifiedsDialogStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// Uses its own layout instead of super.onCreateView, so it must assign the base-class
		// button, scrollView and divider fields itself.
		View v = inflater.inflate(R.layout.promote_listing_type_info_dialog, container, false);

		scrollView = v.findViewById(R.id.dialog_scrollview);
		positiveButton = v.findViewById(R.id.dialog_button_positive);
		negativeButton = v.findViewById(R.id.dialog_button_negative);
		neutralButton = v.findViewById(R.id.dialog_button_neutral);
		divider = v.findViewById(R.id.divider);

		Bundle bundle = getArguments();

		String adId = bundle.getString("ad_id");
		PurchasableListingType listingType = bundle.getParcelable("purchasable_listing_type");
		String price = bundle.getString("price");
		// getInt returns 0 when the key is absent.
		int titleBackgroundColor = bundle.getInt("background_color");
		int titleTextColor = bundle.getInt("text_color");

		// ---------------------------
		// set up neutral button
		neutralButton.setVisibility(View.GONE);
		// set up negative button
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(R.string.Cancel);
		negativeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
			}
		});
		// set up select button
		boolean showSelect = bundle.getBoolean("select_button_enabled");

		if (showSelect)
		{
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setText(R.string.Select);
			// adId and listingType are captured from the arguments. Select posts
			// ListingTypeSelectedEvent before dismissing.
			positiveButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Send ListingTypeSelectedEvent via event bus.
					EventBus.getDefault().post(new ListingTypeSelectedEvent(adId, listingType));
					dismiss();
				}
			});
		}
		else
		{
			positiveButton.setVisibility(View.GONE);
			positiveButton.setOnClickListener(null);
		}

		// Set title and description
		View titleDescriptionLayout = v.findViewById(R.id.listing_type_title_description);
		titleDescriptionLayout.setBackgroundColor(titleBackgroundColor);
		TextView listingType_title = v.findViewById(R.id.listing_type_title);
		TextView listingType_price = v.findViewById(R.id.listing_type_price);
		listingType_price.setText(price);
		TextView listingType_description = v.findViewById(R.id.listing_type_description);

		// With a null listing type, the title and description keep their inflated text.
		if (listingType != null)
		{
			listingType_title.setText(listingType.getLocalizedLabel());
			listingType_description.setText(listingType.getDescription());
		}

		// 0 means "no override". This also means fully transparent black cannot be passed as a
		// text color.
		if (titleTextColor != 0)
		{
			listingType_title.setTextColor(titleTextColor);
			listingType_price.setTextColor(titleTextColor);
			// The price reuses the title color at 60% opacity.
			listingType_price.setAlpha(0.6f);
			listingType_description.setTextColor(titleTextColor);
		}

		// Set long description list
		TextView longDescriptionTextView = v.findViewById(R.id.listing_type_long_description);
		setLongDescription(longDescriptionTextView, listingType);
		return v;
	}

	/**
	 * One bullet line per item: ["A", "B"] becomes "• A\n• B\n". A null listing type or an empty
	 * list hides the view.
	 */
	private void setLongDescription(TextView longDescriptionTextView, PurchasableListingType listingType) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (listingType != null) {
			for (String item : listingType.getLongDescriptionList()) {
				stringBuilder.append("\u2022").append(" ").append(item).append("\n");
			}
		}
		String longDescription = stringBuilder.toString();

		if (!longDescription.isEmpty()) {
			longDescriptionTextView.setText(longDescription);
			longDescriptionTextView.setVisibility(View.VISIBLE);
		}else {
			longDescriptionTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Back key dismisses the dialog without posting an event.
		dialog.setCancelable(true);
		return dialog;
	}

	/**
	 * Overflows when the content plus the vertical padding is taller than the scroll view. For
	 * example, a 400px container with 380px content and 16px top and bottom padding gives 400 <
	 * 412, so it overflows.
	 */
	@Override
	protected boolean isContentOverflowing(ScrollView scrollView)
	{
		View rootView = getView();
		if (rootView != null && scrollView != null)
		{
			View scrollChild = scrollView.getChildAt(0);
			if (scrollChild != null)
			{
				int scrollableContentHeight = scrollChild.getHeight();
				int scrollableContainerHeight = scrollView.getHeight();
				return scrollableContainerHeight < scrollableContentHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
			}
		}
		return false;
	}

	/**
	 * Uses view tree observers to resize the scroll area whenever the layout changes and to toggle
	 * the given view depending on whether the content overflows. The resizing callback is removed
	 * once the height adjustment succeeded.
	 */
	@Override
	protected void setupScrollVisibility(final View touchEventTarget, final View toggledView, final ScrollView scrollView)
	{
		// Whenever the Dialog layout changes, if any measured size is wrong, update the view heights.
		touchEventTarget.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// Runs on every pre-draw while this listener stays registered.
				adjustScrollHeight(scrollView);

				// If content is taller than view, show bottom divider.
				if (!toggledView.isShown() && isContentOverflowing(scrollView))
				{
					toggledView.setVisibility(View.VISIBLE);
					// Returning false cancels this frame, so the visibility change is laid out
					// before anything is drawn. Returning true lets drawing proceed.
					return false;
				}
				// If content fits in view, don't show bottom divider.
				else if (toggledView.isShown() && !isContentOverflowing(scrollView))
				{
					toggledView.setVisibility(View.GONE);
					return false;
				}
				return true;
			}

		});

		// Whenever the Dialog layout changes, if the dialog dimensions are valid, remove the view tree
		// observer.
		touchEventTarget.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// Removes itself once a measurement succeeds. The divider-toggling listener above
				// stays registered.
				if (adjustScrollHeight(scrollView) && getView() != null)
				{
					getView().getViewTreeObserver().removeOnPreDrawListener(this);
				}
				return true;
			}
		});
	}

	/**
	 * Adjust the ScrollView height if the content is less tall than the limit dimension if the max
	 * Dialog dimension, which is a percentage of the screen size.
	 */
	@Override
	protected boolean adjustScrollHeight(ScrollView scrollView)
	{
		View scrollChild = scrollView.getChildAt(0);
		if (scrollChild != null && getView() != null && getActivity() != null)
		{
			int contentHeight = scrollChild.getHeight();
			int scrollContainerHeight = scrollView.getHeight();
			// Height of everything in the dialog outside the scroll area.
			int nonScrollableContainerHeight = getView().getHeight() - scrollContainerHeight;
			double maxDialogPercentage = 0.8;
			// The dialog may take at most 80% of the window's decor height.
			int decorViewHeightLimit = (int) (getActivity().getWindow().getDecorView().getHeight() * maxDialogPercentage);
			int maxScrollContainerHeight = decorViewHeightLimit - nonScrollableContainerHeight;

			// Grows the scroll area to fit its content only when the content still fits under the
			// limit. For example, with a 2000px decor the limit is 1600px. A 1000px root with a
			// 700px scroll area leaves 300px, so the maximum is 1300px, and 900px of content sets
			// the height to 900.
			if (contentHeight > scrollContainerHeight && maxScrollContainerHeight > contentHeight)
			{
				scrollView.getLayoutParams().height = contentHeight;
			}
			// True whenever the views could be measured, even if no resize was needed. False means
			// the views or activity are not ready yet.
			return true;
		}
		return false;
	}

}
