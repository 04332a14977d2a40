package compat

/** The name the start page gives the cutout helper. */
typealias WindowHelpers = WindowCutoutCompat
