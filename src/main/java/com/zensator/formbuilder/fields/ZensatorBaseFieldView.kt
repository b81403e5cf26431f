package com.zensator.formbuilder.fields

import android.content.Context
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder

/** Base of the field handlers: the context and the form's field data holder, set by init. */
abstract class ZensatorBaseFieldView {
    protected lateinit var ctx: Context
    protected lateinit var fieldRenderer: ZensatorFieldDataHolder
}
