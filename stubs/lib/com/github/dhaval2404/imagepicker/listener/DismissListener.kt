/* Stand-in for ImagePicker by Dhaval2404 (com.github.dhaval2404.imagepicker, JitPack only, not served on
 * Maven Central): only the members this project calls, written from its callers. */
package com.github.dhaval2404.imagepicker.listener

/** Told when a chooser dialog goes away. */
interface DismissListener {
    fun onDismiss()
}
