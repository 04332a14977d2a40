package app.audio

/** The caller of a call: the contact's name (empty when unknown), number, number label and photo. */
data class ContactInfo(val name: String, val number: String, val label: String = "", val imageUri: String = "")
