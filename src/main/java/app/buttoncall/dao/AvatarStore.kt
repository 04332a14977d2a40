package app.buttoncall.dao

/** Access to the topics table. Implemented by AvatarStoreImpl. */
interface AvatarStore
