package com.android.call.color.app.fragments.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Keeps the My list page the user is on ("current_page") across recreation. */
class MyListPageViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
