package com.android.call.color.commons.utilities.extensions

import android.widget.Toast
import app.binding.BaseBindingFragment

// The extensions of ExtentionsKt.kt on the fragment base family, which is not in the build yet
// (see build/excluded.txt).

fun BaseBindingFragment.showToast(stringResourceId:Int){

    Toast.makeText(context,stringResourceId, Toast.LENGTH_SHORT).show()

}

fun BaseBindingFragment.showToast(message : String){

    Toast.makeText(context,message, Toast.LENGTH_SHORT).show()

}

