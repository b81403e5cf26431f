package com.zensator.formbuilder.fields.render

import android.view.View

/** The view a field handler rendered, if any. */
data class ZensatorFormView(val view: View? = null)
