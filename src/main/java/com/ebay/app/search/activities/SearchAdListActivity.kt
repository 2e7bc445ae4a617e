package com.ebay.app.search.activities

import com.ebay.app.common.activities.AppActivity

/**
 * The search results screen. It receives its search under "search-parameters" in its "args"; the
 * result list is not part of this slice.
 */
class SearchAdListActivity : AppActivity()
