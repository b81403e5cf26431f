/*
 * Turns a tenure API response into a required tenure form field. It takes the success flag and the
 * tenure list, and it throws when the call failed or the list is empty. Each tenure becomes an
 * option keyed by its id, with its interval label as the text.
 */
package app.accounts

import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.manjushreefinance.R


internal class TenureIntervalFieldMapper(private val label:String?): (TenureApi) -> FormField {
    override fun invoke(tenureApi: TenureApi): FormField {
        // The second component of TenureApi is ignored.
        val (isSuccess, _, data) = tenureApi
        val tenureMap = mutableMapOf<String, String>()

        if (!isSuccess || data.isEmpty()) {
            throw NullPointerException("Tenure Data Not Obtained.")
        }

        // If two tenures share an id, the later one replaces the earlier one in the options, while
        // fieldDataValues still keeps both.
        data.forEach { tenure ->
            tenureMap[tenure.id] = tenure.intervalLabel
        }

        return FormField().apply {
            label = this@TenureIntervalFieldMapper.label ?: AppResources.resources
                .getString(R.string.label_tenure)
            fieldDataValues = data.toList()
            tag = "tenure"
            fieldType = 30
            required = true
            options = tenureMap.toMap()
        }
    }
}
