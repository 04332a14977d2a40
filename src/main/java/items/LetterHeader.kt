package items

/** A contact row of the contacts list (the fast scroller reads its contact's letter). */
typealias LetterHeader = listitems.ContactListItem
