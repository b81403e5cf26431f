package com.dalbetra.banksmart.android.core.domain.model

/**
 * A remittance pay-out location. The IME/iRemit list sends locationId, districtName and
 * locationName; the eSewa list sends districtCode, districtName and districtNrb.
 */
data class RemitLocation(
    var locationId: String = "",
    var districtName: String = "",
    var locationName: String = "",
    var districtCode: String = "",
    var districtNrb: String = ""
)
