/*
 * Drives a friends picker screen. onCreate builds an offset-based pagination helper with this
 * presenter as its data provider and hands it to the view to bind. Selection changes are forwarded
 * to the view at once in single-select mode; in multi-select mode they only reach the view through
 * finishFriendsSelect. A new search query reloads the helper, and onDestroy disposes the shared
 * subscriptions.
 */
package com.vk.superapp.browser.internal.ui.friends

import com.vk.dto.common.id.UserId
import com.vk.lists.ListDataSet
import com.vk.lists.PaginationHelper
import com.vk.superapp.api.dto.user.WebUserShortInfo
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class VkFriendsPickerPresenter(
    private val view: VkFriendsPickerContract.View,
    private val appId: Long
) : PaginationHelper.PagedDataProviderWithOffset<List<WebUserShortInfo>> {
    private val disposables = CompositeDisposable()
    private var multiSelect: Boolean = false
    private var searchQuery: String = ""

    val dataSet: ListDataSet<Any> = ListDataSet()

    fun onCreate() {
        // Pages hold 50 items, and the next page is requested once the list is within 10 items of
        // the end.
        val builder = PaginationHelper.createWithOffset(this)
            .setPageSize(50)
            .setPreloadCount(10)
        view.buildAndBindPaginationHelper(builder)
    }

    fun onDestroy() {
        disposables.dispose()
    }

    fun setIsMultiSelect(isMultiSelect: Boolean) {
        multiSelect = isMultiSelect
    }

    fun onUsersSelectedChanged(userIds: Set<UserId>) {
        // With an empty set the view gets an empty set; with several ids only the first in
        // iteration order is kept.
        if (!multiSelect) {
            view.onFriendsSelected(setOfNotNull(userIds.firstOrNull()))
        }
    }

    fun finishFriendsSelect(userIds: Set<UserId>) {
        view.onFriendsSelected(userIds)
    }

    fun onSearch(helper: PaginationHelper, query: String) {
        // Entering the same query again, such as "an" twice, reloads only once.
        if (query == searchQuery) return
        searchQuery = query

        helper.reload()
    }
}
