package bindings

/** The name the export listener gives the export dialog's binding. */
typealias ContactItemBinding = com.callerscreen.colorphone.themes.callflash.databinding.DialogExportCallHistoryBinding
