package app.ads3

/** The name the ad tasks give the dialog dismisser. */
typealias AdDialogs = DialogDismisser
