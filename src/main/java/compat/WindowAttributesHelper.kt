package compat

/** The name the loading dialog gives the cutout helper. */
typealias WindowAttributesHelper = WindowCutoutCompat
