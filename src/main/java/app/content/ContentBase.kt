package app.content

/** Base of the content kinds a view shows ([Text], ...). */
internal abstract class ContentBase
