/*
 * Holds three lists named granted, declined and expired, either passed in directly or built from
 * source items.
 */
package app.permission

import model.SourceItem

class PermissionStatus {
    val declined: List<*>
    val expired: List<*>
    val granted: List<*>

    // Fills one list from each item's values holder and one from each item's factory.
    constructor(items: List<SourceItem>) {
        val grantedList = ArrayList<Any?>(items.size)
        val declinedList = ArrayList<Any?>(items.size)
        this.granted = grantedList
        this.declined = declinedList
        // expired holds the given list itself, so later changes to that list show here.
        this.expired = items
        // Both lists grow together, so index i in granted and in declined comes from items[i]; an
        // empty input gives two empty lists.
        for (i in items.indices) {
            grantedList.add(AdManager(items[i].holder.values))
            declinedList.add(items[i].factory.create())
        }
    }

    constructor(grantedPermissions: ArrayList<*>, declinedPermissions: ArrayList<*>, expiredPermissions: ArrayList<*>) {
        this.granted = grantedPermissions
        this.declined = declinedPermissions
        this.expired = expiredPermissions
    }
}
