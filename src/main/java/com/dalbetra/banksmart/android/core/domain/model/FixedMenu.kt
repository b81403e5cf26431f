/*
 * A menu entry's code with its position and sequence, both 0 by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class FixedMenu(
    var position: Int = 0,
    var code: String = "",
    var sequence: Int = 0
)
