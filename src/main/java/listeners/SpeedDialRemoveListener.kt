package listeners

/** The screen that SpeedDialAdapter hands its removals to (ManageSpeedDialActivity). */
interface SpeedDialRemoveListener
