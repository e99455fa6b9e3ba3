package com.renralio.kalyanplay.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The binding classes here are written by hand in the form that Android's view binding generates:
 * inflate, bind, getRoot and a field for each id of their layout.
 */
internal fun inflateRoot(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent?.addView(it) }
