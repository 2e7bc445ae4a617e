package com.ebay.app.common.adapters.animators;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates rows added to, removed from or changed in a list.
 */
public class RowItemAnimator extends DefaultItemAnimator {
}
