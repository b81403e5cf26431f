/*
 * Adjusts the base menu configuration: getMenu renames the OA entry, and getSubMenu returns fixed
 * lists for three codes and passes every other code to the base class.
 */
package menu

import android.content.Context
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.Menu

open class AppMenuConfig : BaseMenuConfig() {

    /**
     * Matching here is case-sensitive, unlike getSubMenu, so "oa" gets the base menu without the
     * rename.
     */
    override fun getMenu(code: String): Menu {
        when (code) {
            "OA" -> {
                return super.getMenu(code).copy(_name = "Apply Online")
            }
            else -> return super.getMenu(code)
        }
    }

    override fun getSubMenu(context: Context, code: String): List<Menu> {
        // Codes are compared ignoring case, so "sct" and "SCT" build the same list. Each entry is
        // fetched through getMenu, so subclass overrides of getMenu apply.
        if (code.equals("LOGIN_MORE_MENU", ignoreCase = true)) {
            return arrayListOf<Menu>().apply {
                add(getMenu("EXCHANGE"))
                add(getMenu("CUSTOMER_CARE"))
                add(getMenu("CMPWL"))
                add(getMenu("ABOUT_US"))
            }
        }

        if (code.equals("SCT", ignoreCase = true)) {
            return arrayListOf<Menu>().apply {
                add(getMenu("CP"))
                add(getMenu("CTP"))
                // The two fingerprint entries are added only when BiometricUtils reports that
                // enrollment is possible, so this list has either three or five items.
                if (BiometricUtils.canEnrollFingerprint(context)) {
                    add(getMenu("FPSL"))
                    add(getMenu("FPST"))
                }
                add(getMenu("CHANGE_EMAIL_ADDRESS"))
            }
        }

        if (code.equals("OA", ignoreCase = true)) {
            val oa = getMenu("ONLINE_ACCOUNT")
            val occ = getMenu("ONLINE_CREDIT_CARD")
            return arrayListOf<Menu>().apply {
                add(oa.copy(_name = "Online Account Open", _description = "Open online Acme account"))
                add(occ.copy(_name = "Online Credit Card", _description = "Online credit card application"))
            }
        }

        return super.getSubMenu(context, code)
    }

    companion object
}
