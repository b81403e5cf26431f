/*
 * Adds setIsViewModel, which calls a("isViewModel", true) on the result of i().
 */
package viewmodel

import mr.b_2

fun b_2<*>.setIsViewModel() {
    i().a("isViewModel", true)
}
