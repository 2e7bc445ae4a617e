package com.ebay.app.common.fragments.dialogs;

/**
 * A dialog that brings its own layout, title included, in place of the base layout.
 */
public class BaseDialogFragmentWithTitle extends BaseDialogFragment {
}
