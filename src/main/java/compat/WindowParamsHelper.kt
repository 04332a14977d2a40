package compat

/** The name the fake video call gives the cutout helper. */
typealias WindowParamsHelper = WindowCutoutCompat
