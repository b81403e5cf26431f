/*
 * Builds the field list for a three-tab customer verification form and hands it to the form
 * builder through buildForm. getKycForm zips fourteen lookups into one emission. Each lookup has
 * its own onErrorReturn default, so the zipper checks success flags itself and then picks one of
 * two layouts from the customer status. The editable layout comes from setupPersonalForm,
 * setupAddressForm and setupDocumentForm, and the read-only one from setupPersonalFormReview,
 * setupAddressReviewForm and setupDocumentReviewForm. The first field is a tab header whose three
 * child tags are the same strings each section writes into visibilityTabParent, so the header tags
 * and the section tags must be changed together.
 */
package com.dalbetra.brarilia.android.kyc

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.country.CountryUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.CountryApi
import com.dalbetra.banksmart.android.core.domain.model.DocumentSample
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.ProvinceLocationApi
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerAddress
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerDocument
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerPersonal
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycCustomerApi
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycFormOptions
import com.dalbetra.banksmart.android.core.domain.model.kyc.Relation
import com.dalbetra.banksmart.android.core.domain.model.location.District
import com.dalbetra.banksmart.android.core.domain.model.location.Province
import com.dalbetra.banksmart.android.core.formbuilder.AbstractFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Observable
import io.reactivex.Single

import org.koin.java.KoinJavaComponent.inject

/**
 * Implements AbstractFormData for the single form code it handles. The five constructor use cases
 * and the lazily injected country use case supply all the data the form reads. Nothing is cached
 * between builds: each buildForm call creates a new zipped Observable and new FormField objects,
 * and every label is read from AppResources while the fields are built.
 */
class KycFormData(
    private val kycUc: KycUc,
    private val branchesUc: BranchesUc,
    private val provinceLocationUc: ProvinceLocationUc,
    private val customerInfoUc: CustomerInfoUc,
    private val initialDataUc: InitialDataUc
) : AbstractFormData() {

    /**
     * Resolved through Koin's lazy inject instead of the constructor, so the lookup happens on
     * first access, when getKycForm assembles its source list. A missing Koin definition therefore
     * fails during the first form build, not when KycFormData is created.
     */
    private val countryUc: CountryUc by inject(CountryUc::class.java)

    /**
     * Emits the whole field list once every source has emitted. Each source swaps its own error
     * for a default through onErrorReturn, so a single failing call does not error the zip
     * directly. Instead the zipper reads the success flags and throws, and RxJava delivers that as
     * onError. Other errors seen by the subscriber come from the casts, the require or the !!
     * calls inside the zipper and the section builders.
     */
    private fun getKycForm(data: Map<String, Any>): Observable<List<FormField>> {
        // The order of the sources defines the indices read in the zipper below.
        return Observable.zip(
            mutableListOf<Observable<*>>().apply {
                // Index 0. relationErrorFormOptions builds a fresh Relation with isSuccess false,
                // so a failed relation call later trips the success check rather than the zip
                // itself.
                this += kycUc.familyRelation
                    .onErrorReturn { relationErrorFormOptions }
                // Indices 1, 2, 3, 12 and 13 share the errorFormOptions fallback. Nationality,
                // occupations, salutations and gender are part of the success check. Marital
                // status at index 3 is not, so its failure only leaves that choice list empty.
                this += kycUc.nationality
                    .onErrorReturn { errorFormOptions }
                this += kycUc.occupations
                    .onErrorReturn { errorFormOptions }
                this += kycUc.maritalStatus
                    .onErrorReturn { errorFormOptions }
                // Index 4. The fallback is an empty list, and the success check counts an empty
                // branch list as failure, so a failed call and a call that returns no branches
                // both stop the form.
                this += branchesUc.getPublicBranches()
                    .onErrorReturn { mutableListOf<BranchDetail>() }
                // Indices 5 to 8 fall back to default-constructed objects. The check reads
                // iSuccess on the province result and isSuccess on user data and initial data. The
                // customer record at index 7 is only checked later, by require, and only in review
                // mode.
                this += provinceLocationUc.getProvinceLocation()
                    .onErrorReturn { ProvinceLocationApi() }
                this += customerInfoUc.getUserData()
                    .onErrorReturn { UserData() }
                this += kycUc.customerInformation
                    .onErrorReturn { KycCustomerApi() }
                this += initialDataUc.getInitialDataObservable()
                    .onErrorReturn { InitialData() }
                // Indices 9 and 10 are the document samples and document types. Neither is in the
                // success check, so their fallbacks flow straight into the document sections.
                this += kycUc.documentSample
                    .onErrorReturn { DocumentSample() }
                this += kycUc.kycDocumentType
                    .onErrorReturn { KycFormOptions() }
                // Index 11 is the country list, checked through isSuccess. Indices 12 and 13
                // follow as salutations and gender.
                this += countryUc.fetchCountry()
                    .onErrorReturn { CountryApi() }
                this += kycUc.salutations
                    .onErrorReturn { errorFormOptions }
                this += kycUc.gender
                    .onErrorReturn { errorFormOptions }
            }
        ) { args ->

            val relation = args[0] as Relation
            // Values are read by position from the zip's Object array, so each index must match
            // the order of the += lines above. A wrong index between different types fails with
            // ClassCastException inside the zipper. Two KycFormOptions slots swapped fail
            // silently: exchanging indices 12 and 13 would give titleOptions the gender options
            // with no error.
            val nationalityOptions = args[1] as KycFormOptions
            val occupationOptions = args[2] as KycFormOptions
            val userData = args[6] as UserData
            // The generic element type is erased at runtime, so this cast only verifies that the
            // value is a List, not that it holds BranchDetail items.
            val branches = args[4] as List<BranchDetail>
            val provinceApi = args[5] as ProvinceLocationApi
            val kycCustomerApi = args[7] as KycCustomerApi
            val initialData = args[8] as InitialData
            val documentSample = args[9] as DocumentSample
            val kycDocumentTypes = args[10] as KycFormOptions
            val countryApi = args[11] as CountryApi
            val genderOptions = args[13] as KycFormOptions
            val titleOptions = args[12] as KycFormOptions
            val maritalStatusOptions = args[3] as KycFormOptions

            val relationSuccess = relation.isSuccess
            val nationalitySuccess = nationalityOptions.isSuccess
            val occupationSuccess = occupationOptions.isSuccess
            val userDataSuccess = userData.isSuccess
            val provinceSuccess = provinceApi.iSuccess
            val initialDataSuccess = initialData.isSuccess
            // Branches have no success flag of their own. An empty list, which is also the error
            // fallback, counts as failure.
            val branchesSuccess = branches.isNotEmpty()
            val countrySuccess = countryApi.isSuccess
            val genderSuccess = genderOptions.isSuccess
            val titleSuccess = titleOptions.isSuccess

            // Combines ten flags. Marital status, document sample, document types and the customer
            // record are left out, so their failures do not stop the form here.
            val success = relationSuccess && nationalitySuccess
                    && occupationSuccess && userDataSuccess
                    && provinceSuccess && initialDataSuccess
                    && branchesSuccess && countrySuccess
                    && genderSuccess && titleSuccess

            if (!success) {
                // Thrown inside the zip function, this exception becomes the stream's error
                // carrying the localised message, and buildForm's firstOrError passes it on to the
                // subscriber.
                throw IllegalArgumentException(AppResources.resources.getString(R.string.error_processing_request))
            }

            // status is a nullable String. The extension below treats PENDING or VERIFIED, in any
            // letter case, as review mode, and null or any other value as edit mode.
            val inReview = kycCustomerApi.status.isInReview()

            // The result always starts with the tab header at position 0, followed by the
            // personal, address and document sections. Both mode branches below reach back through
            // this.first() to retag the header's children, which relies on the header being added
            // first.
            mutableListOf<FormField>().apply {
                add(
                    FormField().apply {
                        this.fieldType = 20
                        this.ignoreField = true
                        this.tag = "KYC_FORM"
                        // Child order is fixed: index 0 is personal, 1 is address and 2 is
                        // document. Both branches retag the children by these positions. Only the
                        // personal child is marked as the selected option.
                        this.childFields = mutableListOf<FormField>().apply {
                            add(
                                FormField().apply {
                                    this.label = AppResources.resources.getString(R.string.kyc_personal)
                                    this.iconRes = R.drawable.kyc_ic_user_square_outline
                                    this.ignoreField = true
                                    this.isOptionSelected = true
                                }
                            )
                            add(
                                FormField().apply {
                                    this.label = AppResources.resources.getString(R.string.kyc_address)
                                    this.iconRes = R.drawable.kyc_ic_map_pin_outline
                                    this.ignoreField = true
                                }
                            )
                            add(
                                FormField().apply {
                                    this.label = AppResources.resources.getString(R.string.kyc_document)
                                    this.iconRes = R.drawable.kyc_ic_identity_document_outline
                                    this.ignoreField = true
                                }
                            )
                        }
                    }
                )

                // Flattens every province's districts into code-to-name pairs for the
                // issued-district choices in the document sections. A district code that appears
                // under two provinces keeps a single entry, holding the later province's name.
                val districtMap = linkedMapOf<String, String>()
                provinceApi.provinces.forEach { province ->
                    province.districts.forEach { district ->
                        districtMap[district.districtCode] = district.districtName
                    }
                }

                // Sorts the pairs by district name and rebuilds the map. toMap keeps that order,
                // so the choices list names in String natural order, which is case-sensitive.
                // Example: {B=Zeta, A=Beta} becomes {A=Beta, B=Zeta}.
                val sortedDistrictMap = districtMap.toList()
                    .sortedBy {
                        it.second
                    }
                    .toMap()

                // The mode is decided once per build. The two branches differ in header tags, in
                // the builders they call, and in which inputs those builders receive.
                if (inReview) {

                    // Review mode shows the personal, address and document data straight from the
                    // customer record. If that record reports not-success, for example after its
                    // error fallback, require throws IllegalArgumentException with this message,
                    // and the exception becomes the stream error.
                    require(kycCustomerApi.isSuccess) {
                        "kyc customer cannot be null in review mode"
                    }

                    // These review tags differ from the edit tags. Each review builder writes the
                    // same string into its fields' visibilityTabParent, so a change here must be
                    // made in the matching builder too.
                    this.first().childFields?.first()?.tag = "KYC_FORM_PERSONAL_REVIEW"
                    this.first().childFields?.get(1)?.tag = "KYC_FORM_ADDRESS_REVIEW"
                    this.first().childFields?.get(2)?.tag = "KYC_FORM_DOCUMENT_REVIEW"

                    // Sections are appended in tab order: personal, address, document. The sorted
                    // district map is used only by the document section.
                    addAll(
                        setupPersonalFormReview(
                            relation,
                            kycCustomerApi.personal,
                            data,
                            branches,
                            countryApi,
                            occupationOptions,
                            nationalityOptions,
                            genderOptions,
                            maritalStatusOptions
                        )
                    )

                    addAll(
                        setupAddressReviewForm(kycCustomerApi.address, provinceApi)
                    )
                    addAll(
                        setupDocumentReviewForm(
                            kycCustomerApi.document, kycDocumentTypes, sortedDistrictMap
                        )
                    )
                } else {

                    // Edit mode uses the plain tags, which setupPersonalForm, setupAddressForm and
                    // setupDocumentForm stamp onto their fields at the end of each builder.
                    this.first().childFields?.first()?.tag = "KYC_FORM_PERSONAL"
                    this.first().childFields?.get(1)?.tag = "KYC_FORM_ADDRESS"
                    this.first().childFields?.get(2)?.tag = "KYC_FORM_DOCUMENT"

                    addAll(
                        setupPersonalForm(
                            nationalityOptions,
                            relation,
                            occupationOptions,
                            branches,
                            userData,
                            kycCustomerApi,
                            maritalStatusOptions,
                            countryApi,
                            titleOptions,
                            genderOptions
                        )
                    )

                    addAll(
                        setupAddressForm(
                            provinceApi.provinces, kycCustomerApi.address
                        )
                    )

                    // documentFileSizeMb must be non-null in edit mode. The !! throws
                    // NullPointerException inside the zipper, and that exception surfaces as the
                    // stream error. The size string is then formatted into the hint text of each
                    // image field.
                    addAll(
                        setupDocumentForm(
                            sortedDistrictMap,
                            kycCustomerApi.document,
                            initialData.documentFileSizeMb!!,
                            documentSample,
                            kycDocumentTypes,
                        )
                    )
                }
            }
        }
    }

    /**
     * This is a getter, not a stored value. Each access builds a new KycFormOptions with isSuccess
     * false, so the five sources that use this fallback never share one mutable instance.
     */
    private val errorFormOptions: KycFormOptions
        get() = KycFormOptions().apply {
            isSuccess = false
        }

    /**
     * Same pattern for the relation source, whose zip slot is cast to Relation rather than
     * KycFormOptions.
     */
    private val relationErrorFormOptions: Relation
        get() = Relation().apply {
            isSuccess = false
        }

    /**
     * A null status returns false, so it selects edit mode. The comparison ignores case, so
     * 'pending' or 'Verified' also select review mode.
     */
    private fun String?.isInReview(): Boolean {
        this ?: return false
        return equals("PENDING", true) || equals("VERIFIED", true)
    }

    /**
     * Builds the editable address section: a current block and a permanent block, each with
     * province, district and municipality dropdowns and a tole and ward row. All provinces feed
     * the province options, only the districts of the selected province feed the district options,
     * and municipality options come only from a district matched against the saved address.
     * provinces must not be empty, because both blocks fall back to provinces[0].
     */
    private fun setupAddressForm(
        provinces: List<Province>,
        address: CustomerAddress?,
    ): List<FormField> {
        // hasAddress gates every match against saved codes, so without an address no province or
        // district is ever matched. Default values are still read from the empty object.
        val hasAddress: Boolean
        val customerAddress = when (address) {
            null -> {
                hasAddress = false
                // An empty CustomerAddress is used so the fields below can read defaults without
                // null checks. Its string fields are then checked with isNotEmpty before they are
                // used for options.
                CustomerAddress()
            }
            else -> {
                hasAddress = true
                address
            }
        }
        return mutableListOf<FormField>().apply {

            add(
                FormField().apply {
                    this.fieldType = 36
                    this.textAppearance = R.attr.textAppearanceHeadline4
                    this.label = AppResources.resources.getString(R.string.kyc_current_address)
                }
            )

            // optionMap is filled while the current province field is built and is then copied for
            // the permanent province field further down, so that field has to stay after this one.
            val optionMap = mutableMapOf<String, String>()
            // Assigned as a side effect of the province loop inside the next add block. That block
            // runs before selectedProvince is computed, so the match is known in time.
            var currentProvince: Province? = null

            add(
                FormField().apply {
                    this.label = AppResources.resources.getString(R.string.kyc_province)
                    this.fieldType = 11
                    this.tag = "currentProvince"
                    this.secondaryTag = "currentProvinceLabel"
                    this.shouldSendLabelValue = true
                    this.shouldSendValue = true
                    this.defaultValue = customerAddress.currentProvince
                    this.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)

                    provinces.forEach { province ->
                        optionMap[province.provinceCode] = province.provinceName

                        if (hasAddress) {
                            // Codes are compared ignoring case, and the loop does not stop, so if
                            // several provinces match, the last one wins.
                            if (province.provinceCode.equals(
                                    customerAddress.currentProvince, true
                                )
                            ) {
                                currentProvince = province
                            }
                        }
                    }
                    // toMap copies the entries collected so far. Their order follows the provinces
                    // list, since mutableMapOf keeps insertion order.
                    this.options = optionMap.toMap()
                }
            )
            // Falls back to the first province when there is no saved address or no code matched.
            // An empty provinces list throws IndexOutOfBoundsException here. Example: with
            // provinces P1, P2, P3, a saved code 'p3' selects P3, and a missing code selects P1.
            val selectedProvince = currentProvince ?: provinces[0]

            var currentDistrict: District? = null

            add(
                FormField().apply {
                    this.label = AppResources.resources.getString(R.string.kyc_district)
                    this.fieldType = 11
                    this.tag = "currentDistrict"
                    this.shouldSendValue = true
                    this.secondaryTag = "currentDistrictLabel"
                    this.shouldSendLabelValue = true
                    this.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)

                    val optionDistrictMap = mutableMapOf<String, String>()

                    // District options come only from selectedProvince. currentDistrict becomes
                    // the last district whose code equals the saved district code, ignoring case.
                    selectedProvince.districts.forEach { district ->
                        optionDistrictMap[district.districtCode] = district.districtName

                        if (hasAddress) {
                            if (district.districtCode.equals(
                                    customerAddress.currentDistrict, true
                                )
                            ) {
                                currentDistrict = district
                            }
                        }
                    }

                    // Default and options are set only when a district code is saved. Otherwise
                    // this field has no options when the builder returns.
                    if (customerAddress.currentDistrict.isNotEmpty()) {
                        this.defaultValue = customerAddress.currentDistrict
                        this.options = optionDistrictMap.toMap()
                    }
                }
            )

            add(
                FormField().apply {
                    this.label = AppResources.resources.getString(R.string.kyc_municipality)
                    this.fieldType = 11
                    this.shouldSendValue = true
                    this.tag = "currentCity"
                    this.secondaryTag = "currentCityLabel"
                    this.shouldSendLabelValue = true
                    this.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)

                    val optionMunicipalityMap = mutableMapOf<String, String>()

                    // A saved city needs currentDistrict to have been matched. If the saved
                    // district code is absent from the selected province, the !! throws
                    // NullPointerException. Options then come only from that district's
                    // municipalities.
                    if (customerAddress.currentCity.isNotEmpty()) {
                        currentDistrict?.municipalities!!.forEach { municipality ->
                            optionMunicipalityMap[municipality.municipalityCode] =
                                municipality.municipalityName
                        }
                        this.defaultValue = customerAddress.currentCity
                        this.options = optionMunicipalityMap.toMap()
                    }
                }
            )

            // Tole and ward number share one container row. Both children are built inside run on
            // a fresh list, and that list becomes the container's childFields, so the two fields
            // exist only as children of the container.
            add(
                mutableListOf<FormField>().run {
                    val toleField = FormField()
                    toleField.apply {
                        label = AppResources.resources.getString(R.string.kyc_tole)
                        fieldType = 2
                        // The tole field gets weight 3 and the ward field weight 1. These are the
                        // only weights set in this builder.
                        weight = 3
                        isRequired = true
                        defaultValue = customerAddress.currentTole
                        tag = "currentTole"
                    }
                    add(toleField)

                    val wardNumberField = FormField()
                    wardNumberField.apply {
                        label = AppResources.resources.getString(R.string.kyc_ward_no)
                        isRequired = true
                        fieldType = 9
                        tag = "currentWardNumber"
                        defaultValue = customerAddress.currentWardNumber
                        weight = 1
                    }

                    add(wardNumberField)

                    val addressContainer = FormField()
                    addressContainer.fieldType = 2
                    addressContainer.isChildManaged = true
                    addressContainer.childFields = this
                    addressContainer
                }
            )

            // A bare fieldType 37 entry separates the current and permanent blocks. The same bare
            // entry ends most groups throughout this file.
            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            add(
                FormField().apply {
                    fieldType = 36
                    label = AppResources.resources.getString(R.string.kyc_permanent_address)
                    textAppearance = R.attr.textAppearanceHeadline4
                }
            )

            // A single-option field whose option key is 'address_copy', tagged 'dummy_tag' with
            // ignoreField set. This builder attaches no handling to the option.
            add(
                FormField().apply {
                    this.fieldType = 13
                    this.orientationHorizontal = true
                    this.isRequired = false
                    this.tag = "dummy_tag"
                    this.ignoreField = true

                    val copyOptionMap = mutableMapOf<String, String>()
                    copyOptionMap["address_copy"] =
                        AppResources.resources.getString(R.string.kyc_option_value_same_as_current_address)
                    this.options = copyOptionMap.toMutableMap()
                }
            )

            add(
                FormField().apply {
                    this.label = AppResources.resources.getString(R.string.kyc_province)
                    this.fieldType = 11
                    this.shouldSendValue = true
                    this.tag = "permanentProvince"
                    this.secondaryTag = "permanentProvinceLabel"
                    this.shouldSendLabelValue = true
                    this.defaultValue = customerAddress.permanentProvince
                    // Copies the province options collected for the current address, so both
                    // province dropdowns list the same provinces in the same order without sharing
                    // one map.
                    this.options = optionMap.toMutableMap()
                    this.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)
                }
            )
            // Unlike the current block's loop, find stops at the first province whose code matches
            // the saved permanent code ignoring case. With no address or no match, it falls back
            // to provinces[0], which throws on an empty list.
            val selectedPermanentProvince = provinces.find { province ->
                hasAddress && province.provinceCode.equals(customerAddress.permanentProvince, true)
            } ?: provinces[0]

            var permanentDistrict: District? = null

            add(
                FormField().apply {
                    this.label = AppResources.resources.getString(R.string.kyc_district)
                    this.fieldType = 11
                    this.shouldSendValue = true
                    this.tag = "permanentDistrict"
                    this.secondaryTag = "permanentDistrictLabel"
                    this.shouldSendLabelValue = true
                    this.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)

                    val optionDistrictMap = mutableMapOf<String, String>()

                    // Same scheme as the current district: the options come from the selected
                    // permanent province, and the last case-insensitive code match becomes
                    // permanentDistrict.
                    selectedPermanentProvince.districts.forEach { district ->
                        optionDistrictMap[district.districtCode] = district.districtName

                        if (hasAddress) {
                            if (district.districtCode.equals(
                                    customerAddress.permanentDistrict, true
                                )
                            ) {
                                permanentDistrict = district
                            }
                        }
                    }

                    if (customerAddress.permanentDistrict.isNotEmpty()) {
                        this.defaultValue = customerAddress.permanentDistrict
                        this.options = optionDistrictMap.toMap()
                    }
                }
            )

            add(
                FormField().apply {
                    this.label = AppResources.resources.getString(R.string.kyc_municipality)
                    this.fieldType = 11
                    this.shouldSendValue = true
                    this.tag = "permanentCity"
                    this.secondaryTag = "permanentCityLabel"
                    this.shouldSendLabelValue = true
                    this.placeholder =
                        AppResources.resources.getString(R.string.kyc_please_choose_one)
                    val optionMunicipalityMap = mutableMapOf<String, String>()

                    if (customerAddress.permanentCity.isNotEmpty()) {
                        // Same precondition as the current city: a saved permanent city needs
                        // permanentDistrict to have been matched, or the !! throws
                        // NullPointerException.
                        permanentDistrict?.municipalities!!.forEach { municipality ->
                            optionMunicipalityMap[municipality.municipalityCode] =
                                municipality.municipalityName
                        }
                        this.defaultValue = customerAddress.permanentCity
                        this.options = optionMunicipalityMap.toMutableMap()
                    }
                }
            )

            add(
                mutableListOf<FormField>().run {
                    val toleField = FormField()
                    toleField.apply {
                        label = AppResources.resources.getString(R.string.kyc_tole)
                        weight = 3
                        isRequired = true
                        fieldType = 2
                        defaultValue = customerAddress.permanentTole
                        tag = "permanentTole"
                    }
                    add(toleField)

                    val wardNumberField = FormField()
                    wardNumberField.apply {
                        label = AppResources.resources.getString(R.string.kyc_ward_no)
                        fieldType = 9
                        isRequired = true
                        weight = 1
                        defaultValue = customerAddress.permanentWardNumber
                        tag = "permanentWardNumber"
                    }
                    add(wardNumberField)

                    val addressContainer = FormField()
                    addressContainer.fieldType = 2
                    addressContainer.childFields = this
                    addressContainer.isChildManaged = true
                    addressContainer
                }
            )

            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            // Stamps every top-level field and each direct child with the address tab tag, so the
            // tole and ward fields inside the container rows belong to the tab too. Only one level
            // of children is walked.
            forEach {
                it.visibilityTabParent = "KYC_FORM_ADDRESS"
                if (it.childFields.orEmpty().isNotEmpty()) {
                    it.childFields?.forEach { childField ->
                        childField.visibilityTabParent = "KYC_FORM_ADDRESS"
                    }
                }
            }

        }
    }

    /**
     * Read-only address section for review mode. Each name row turns a saved code into a name by
     * searching provinceApi level by level, ignoring case, and a code with no match leaves
     * labelValue and displayValue null. Tole and ward are shown exactly as stored. Each field sets
     * visibilityTabParent itself instead of relying on a final loop.
     */
    private fun setupAddressReviewForm(
        address: CustomerAddress,
        provinceApi: ProvinceLocationApi
    ): Collection<FormField> {
        return mutableListOf<FormField>().apply {

            add(
                FormField().apply {
                    fieldType = 36
                    textAppearance = R.attr.textAppearanceHeadline4
                    label = AppResources.resources.getString(R.string.kyc_current_address)
                    visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_province)
                }.also {
                    val province = provinceApi.provinces.find { province ->
                        province.provinceCode.equals(address.currentProvince, true)
                    }
                    it.labelValue = province?.provinceName
                    it.displayValue = province?.provinceName
                    it.tag = "currentProvince"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_district)
                }.also {
                    // The province lookup is repeated in every row rather than shared. A district
                    // or municipality name can only appear when the province code matches first,
                    // so an unknown province also blanks the rows below it.
                    val province = provinceApi.provinces.find { province ->
                        province.provinceCode.equals(address.currentProvince, true)
                    }
                    val district = province?.districts?.find { district ->
                        district.districtCode.equals(address.currentDistrict, true)
                    }
                    it.labelValue = district?.districtName
                    it.displayValue = district?.districtName
                    it.tag = "currentDistrict"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_municipality)
                }.also {
                    val province = provinceApi.provinces.find { province ->
                        province.provinceCode.equals(address.currentProvince, true)
                    }
                    val district = province?.districts?.find { district ->
                        district.districtCode.equals(address.currentDistrict, true)
                    }
                    // Example: if province P1 matches but district code D9 is not under P1,
                    // district is null and this row shows null, even when the city code exists in
                    // another district.
                    val municipality = district?.municipalities?.find { municipality ->
                        municipality.municipalityCode.equals(address.currentCity, true)
                    }
                    it.labelValue = municipality?.municipalityName
                    it.displayValue = municipality?.municipalityName
                    it.tag = "currentCity"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_tole)
                }.also {
                    // Tole and ward number need no lookup. labelValue and displayValue both take
                    // the stored text unchanged.
                    it.labelValue = address.currentTole
                    it.displayValue = address.currentTole
                    it.tag = "currentTole"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_ward_no)
                }.also {
                    it.labelValue = address.currentWardNumber
                    it.displayValue = address.currentWardNumber
                    it.tag = "currentWardNumber"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 37
                    visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 36
                    textAppearance = R.attr.textAppearanceHeadline4
                    label = AppResources.resources.getString(R.string.kyc_permanent_address)
                    visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_province)
                }.also {
                    val province = provinceApi.provinces.find { province ->
                        province.provinceCode.equals(address.permanentProvince, true)
                    }
                    it.labelValue = province?.provinceName
                    it.displayValue = province?.provinceName
                    it.tag = "permanentProvince"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_district)
                }.also {
                    val province = provinceApi.provinces.find { province ->
                        province.provinceCode.equals(address.permanentProvince, true)
                    }
                    val district = province?.districts?.find { district ->
                        district.districtCode.equals(address.permanentDistrict, true)
                    }
                    it.labelValue = district?.districtName
                    it.displayValue = district?.districtName
                    it.tag = "permanentDistrict"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_municipality)
                }.also {
                    val province = provinceApi.provinces.find { province ->
                        province.provinceCode.equals(address.permanentProvince, true)
                    }
                    val district = province?.districts?.find { district ->
                        district.districtCode.equals(address.permanentDistrict, true)
                    }
                    val municipality = district?.municipalities?.find { municipality ->
                        municipality.municipalityCode.equals(address.permanentCity, true)
                    }
                    it.labelValue = municipality?.municipalityName
                    it.displayValue = municipality?.municipalityName
                    it.tag = "permanentCity"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_tole)
                }.also {
                    it.labelValue = address.permanentTole
                    it.displayValue = address.permanentTole
                    it.tag = "permanentTole"
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_ward_no)
                }.also {
                    it.labelValue = address.permanentWardNumber
                    it.displayValue = address.permanentWardNumber
                    it.visibilityTabParent = "KYC_FORM_ADDRESS_REVIEW"
                    it.tag = "permanentWardNumber"
                }
            )
        }
    }

    /**
     * Editable document section: document type, number, issued date with a caption row and a value
     * row, issued district, document images, photo and signature. documentFileSize fills the hint
     * string of each image field, and districts is the name-sorted map built in getKycForm.
     */
    private fun setupDocumentForm(
        districts: Map<String, String>,
        document: CustomerDocument,
        documentFileSize: String,
        documentSample: DocumentSample,
        kycDocumentTypes: KycFormOptions,
    ): List<FormField> {
        return mutableListOf<FormField>().apply {

            add(
                FormField().apply {
                    fieldType = 36
                    textAppearance = R.attr.textAppearanceHeadline4
                    label = AppResources.resources.getString(R.string.kyc_upload_document)
                }
            )

            add(
                FormField().apply {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.kyc_choose_document_type)
                    defaultValue = document.documentType
                    tag = "documentType"
                    secondaryTag = "documentTypeLabel"
                    shouldSendValue = true
                    shouldSendLabelValue = true
                    isRequired = true
                    placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)
                }.also {
                    val options = mutableMapOf<String, String>()
                    // Options map each option value to its label. If two options share a value,
                    // the later label wins.
                    kycDocumentTypes.options.forEach { kycOption ->
                        options[kycOption.value] = kycOption.label
                    }
                    it.options = options.toMutableMap()
                }
            )

            /* documents */
            add(
                FormField().apply {
                    fieldType = 2
                    tag = "document"
                }.also {
                    // The label uses the raw saved type code, not its option label. Example: type
                    // 'CODE' gives 'CODE number', and an empty type falls back to the generic
                    // resource string.
                    if (document.documentType.isNotEmpty()) {
                        it.label = document.documentType + " number"
                    } else {
                        it.label = AppResources.resources.getString(R.string.kyc_document_number)
                    }

                    if (document.document.isNotEmpty()) {
                        it.defaultValue = document.document
                    }

                    it.isRequired = true
                }
            )
            /* documents */

            /* issued_date */
            add(
                FormField().apply {
                    fieldType = 35
                    disableFutureDates = true
                    options = dateTextFieldOption.toMap()
                    label = AppResources.resources.getString(R.string.kyc_issued_date)
                    isRequired = true
                }.also {
                    // containerType carries the saved date type. The default is issuedDate for AD
                    // and issuedDateNepali for BS, both compared ignoring case. Any other
                    // non-empty type sets the container but leaves the default unset.
                    if (document.issuedDateType.isNotEmpty()) {
                        it.containerType = document.issuedDateType
                    }

                    if (document.issuedDateType.isNotEmpty() && document.issuedDateType.equals(
                            "AD", true
                        )
                    ) {
                        it.defaultValue = document.issuedDate
                    } else if (document.issuedDateType.isNotEmpty() && document.issuedDateType.equals(
                            "BS", true
                        )
                    ) {
                        it.defaultValue = document.issuedDateNepali
                    }

                    it.tag = "issuedDate"
                }
            )

            // A caption row with a secondary text colour, followed by the value row built next.
            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_label_issue_date_in_bs)
                    fieldType = 36
                    tag = "KYC_ISSUED_DATE_LABEL"
                    textColor = R.color.text_color_secondary
                }
            )

            add(
                FormField().apply {
                    fieldType = 36
                }.also {
                    // The value row shows the same date that became the default: issuedDate for
                    // AD, issuedDateNepali for BS. With an empty or different type, its label
                    // stays unset.
                    if (document.issuedDateType.isNotEmpty() && document.issuedDateType.equals(
                            "AD", true
                        )
                    ) {
                        it.label = document.issuedDate
                    } else if (document.issuedDateType.isNotEmpty() && document.issuedDateType.equals(
                            "BS", true
                        )
                    ) {
                        it.label = document.issuedDateNepali
                    }
                    it.tag = "KYC_ISSUED_DATE_VALUE"
                    it.textAppearance = R.attr.textAppearanceSubtitle1
                    it.iconRes = R.drawable.kyc_ic_calendar
                }
            )
            /* issued_date */

            /* issued_district */
            add(
                FormField().apply {
                    // The options are the sorted district map, so names appear in sorted order.
                    // visibilityParent points at the document tab tag.
                    fieldType = 17
                    label = AppResources.resources.getString(R.string.kyc_issued_district)
                    isRequired = true
                    shouldSendValue = true
                    defaultValue = document.issuedDistrict
                    visibilityParent = "KYC_FORM_DOCUMENT"
                    tag = "issuedDistrict"
                    secondaryTag = "issuedDistrictLabel"
                    shouldSendLabelValue = true
                    placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)
                    options = districts.toMap()
                }
            )
            /* issued_district */

            /* documentImageList */
            add(
                FormField().apply {
                    fieldType = 38
                    tag = "documentImageList"
                    isRequired = true
                    placeholder = documentSample.documentSample
                    allowMultipleImages = true
                    // toList copies the stored image list, so later changes to the field's list do
                    // not touch the document's list.
                    fieldDataValues = document.documentImageList.toList()
                }.also {

                    // Like the number label, this uses the raw type code, for example 'CODE
                    // photo', and falls back to a resource string when the type is empty.
                    if (document.documentType.isNotEmpty()) {
                        it.label = document.documentType + " photo"
                    } else {
                        it.label = AppResources.resources.getString(R.string.kyc_label_document_photo)
                    }

                    it.validatorMessage =
                        AppResources.resources.getString(R.string.kyc_document_front_validation)
                    // The file size string is the format argument of the hint, so the hint
                    // reflects the size limit from initial data.
                    it.displayValue =
                        AppResources.resources.getString(R.string.kyc_document_front_info, documentFileSize)
                    it.iconRes = R.drawable.kyc_ic_customer_identity
                }
            )
            /* documentImageList */

            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            /* profile_photo */
            add(
                FormField().apply {
                    fieldType = 38
                    isRequired = true
                    placeholder = documentSample.profileImageSample
                    defaultValue = document.photo
                    label = AppResources.resources.getString(R.string.kyc_upload_your_picture)
                    displayValue =
                        AppResources.resources.getString(R.string.kyc_upload_your_picture_info, documentFileSize)
                    validatorMessage = AppResources.resources.getString(R.string.kyc_label_please_upload_your_photo)
                    tag = "photo"
                    iconRes = R.drawable.kyc_ic_customer_picture
                }
            )
            /* profile_photo */

            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            /* signature */
            add(
                FormField().apply {
                    fieldType = 38
                    isRequired = true
                    placeholder = documentSample.signatureSample
                    defaultValue = document.signature
                    label = AppResources.resources.getString(R.string.kyc_upload_signature)
                    tag = "signature"
                    displayValue =
                        AppResources.resources.getString(R.string.kyc_upload_signature_info, documentFileSize)
                    validatorMessage =
                        AppResources.resources.getString(R.string.kyc_label_please_upload_your_signature)
                    iconRes = R.drawable.kyc_ic_customer_signature
                }
            )
            /* signature */

            add(
                FormField().apply {
                    fieldType = 37
                }
            )


            // Stamps the document tab tag on every field and on any direct children, the same way
            // the address builder does.
            forEach {
                it.visibilityTabParent = "KYC_FORM_DOCUMENT"
                if (it.childFields.orEmpty().isNotEmpty()) {
                    it.childFields?.forEach { childField ->
                        childField.visibilityTabParent = "KYC_FORM_DOCUMENT"
                    }
                }
            }
        }
    }

    /**
     * Read-only document section. The saved type code is turned into its option label, which is
     * also kept in documentTypeValue to build the images row label further down. Both issued dates
     * are shown with AD and BS suffixes, and the district code is resolved against the sorted
     * district map.
     */
    private fun setupDocumentReviewForm(
        document: CustomerDocument,
        kycDocumentTypes: KycFormOptions,
        districts: Map<String, String>,
    ): Collection<FormField> {
        return mutableListOf<FormField>().apply {

            add(
                FormField().apply {
                    fieldType = 36
                    textAppearance = R.attr.textAppearanceHeadline4
                    visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                    label = AppResources.resources.getString(R.string.kyc_label_document_details)
                }
            )

            /* document type */

            var documentTypeValue = ""
            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_document_type)
                }.also {
                    // Scans every option without stopping, so when several values match the code
                    // ignoring case, the last label wins. With no match, labelValue and
                    // displayValue stay unset and documentTypeValue stays empty.
                    kycDocumentTypes.options.forEach { kycOption ->
                        val label = kycOption.label
                        val value = kycOption.value

                        if (value.equals(document.documentType, true)) {
                            it.labelValue = label
                            it.displayValue = label
                            documentTypeValue = label
                        }
                    }
                    it.visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                    it.tag = "documentType"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_document_number)
                }.also {
                    it.labelValue = document.document
                    it.displayValue = document.document
                    it.tag = "documentNumber"
                    it.visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )

            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = AppResources.resources.getString(R.string.kyc_issued_date)
                }.also {
                    it.labelValue = document.issuedDate
                    // labelValue keeps the raw date, while displayValue appends ' AD'. An empty
                    // date therefore displays as ' AD' alone.
                    it.displayValue = document.issuedDate + " AD"
                    it.tag = "issuedDate"
                    it.visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )

            add(
                FormField().apply {
                    this.fieldType = 15
                    // An empty label: this row carries only the BS date, placed directly under the
                    // AD row.
                    this.label = ""
                }.also {
                    it.labelValue = document.issuedDateNepali
                    it.displayValue = document.issuedDateNepali + " BS"
                    it.tag = "issuedDateNepali"
                    it.visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_issued_district)
                }.also {
                    // A linear scan over the whole map. Keys are compared with the saved code
                    // ignoring case, and the last match wins.
                    districts.forEach { district ->
                        val key = district.key
                        val value = district.value
                        if (document.issuedDistrict.equals(key, true)) {
                            it.labelValue = value
                            it.displayValue = value
                        }
                    }
                    it.visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                    it.tag = "issuedDistrict"
                }
            )


            add(
                FormField().apply {
                    fieldType = 37
                    visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )


            add(
                FormField().apply {
                    fieldType = 38
                    tag = "documentFront"
                }.also {
                    it.allowMultipleImages = true
                    it.fieldDataValues = document.documentImageList.toList()
                    it.visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                    // The plural is used only for more than one image. Example: type label 'Card'
                    // with two images gives 'Card Photos', and with one or none gives 'Card
                    // Photo'. An unmatched type gives ' Photo', because documentTypeValue stays
                    // empty.
                    val label = if (document.documentImageList.size > 1) " Photos" else " Photo"
                    it.label = "$documentTypeValue${label}"
                }
            )

            add(
                FormField().apply {
                    fieldType = 37
                    visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )


            /* profile photos */
            add(
                FormField().apply {
                    this.fieldType = 38
                }.also {
                    // Photo and signature rows show the stored values as defaults. Unlike the
                    // document images row, they get no validator or hint text.
                    it.defaultValue = document.photo
                    it.label = AppResources.resources.getString(R.string.kyc_passport_size_photo)
                    it.tag = "photo"
                    it.visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )
            /* profile photos */

            add(
                FormField().apply {
                    fieldType = 37
                    visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )

            add(
                FormField().apply {
                    fieldType = 38
                }.also {
                    it.defaultValue = document.signature
                    it.label = AppResources.resources.getString(R.string.kyc_signature_photo)
                    it.tag = "signature"
                    it.visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )


            add(
                FormField().apply {
                    fieldType = 37
                    visibilityTabParent = "KYC_FORM_DOCUMENT_REVIEW"
                }
            )


        }

    }

    /**
     * Editable personal section. Every choice field maps option value to option label. Saved
     * personal data prefills the fields, except that a customer with no status or status EMPTY
     * gets names and email from userData. Family name fields are generated from the relation
     * groups and linked to the marital status field.
     */
    private fun setupPersonalForm(
        nationality: KycFormOptions,
        relation: Relation,
        occupations: KycFormOptions,
        branches: List<BranchDetail>,
        userData: UserData,
        kycCustomerApi: KycCustomerApi,
        maritalOptions: KycFormOptions,
        countryApi: CountryApi,
        salutation: KycFormOptions,
        gender: KycFormOptions,
    ): List<FormField> {
        return mutableListOf<FormField>().apply {

            // copy keeps every other personal field and replaces only first, middle and last name
            // and email address. The prefill therefore reflects the profile while the rest stays
            // as saved.
            val customerPersonal = kycCustomerApi.personal.run {
                // A null status, or EMPTY in any letter case, counts as a customer with no
                // submitted record.
                if (kycCustomerApi.status == null || kycCustomerApi.status.equals(
                        "EMPTY", true
                    )
                ) {
                    copy(
                        firstName = userData.firstName,
                        middleName = userData.middleName,
                        lastName = userData.lastName,
                        emailAddress = userData.emailAddress,
                    )
                } else {
                    this
                }
            }

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_personal_information)
                    textAppearance = R.attr.textAppearanceHeadline4
                    fieldType = 36
                }
            )

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_salutation)
                    isRequired = true
                    fieldType = 14
                    isSelectItemByDefaultPosition = false
                    orientationGrid = true
                    tag = "salutation"
                    secondaryTag = "salutationLabel"
                    shouldSendLabelValue = true
                    defaultValue = customerPersonal.salutation
                }.also {
                    val options = mutableMapOf<String, String>()
                    salutation.options.forEach { kycOption ->
                        options[kycOption.value] = kycOption.label
                    }
                    it.options = options.toMutableMap()
                }
            )

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_first_name)
                    isRequired = true
                    // maxLength 255 applies to the first, middle and last name alike. Only the
                    // middle name is optional.
                    maxLength = 255
                    fieldType = 2
                    tag = "firstName"
                }.also {
                    it.defaultValue = customerPersonal.firstName
                }
            )


            add(
                FormField().apply {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.kyc_middle_name)
                    maxLength = 255
                    isRequired = false
                    tag = "middleName"
                }.also {
                    it.defaultValue = customerPersonal.middleName
                }
            )

            add(
                FormField().apply {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.kyc_last_name)
                    isRequired = true
                    maxLength = 255
                    tag = "lastName"
                }.also {
                    it.defaultValue = customerPersonal.lastName
                }
            )

            add(
                FormField().apply {
                    fieldType = 35
                    isRequired = true
                    disableFutureDates = true
                    label = AppResources.resources.getString(R.string.kyc_dob)
                    options = dateTextFieldOption.toMap()
                    tag = "dob"
                    // The under-age setting from ApplicationConfiguration is passed straight into
                    // the date field, so date-of-birth limits depend on that configuration.
                    periodInDateTextField = ApplicationConfiguration.enableKycValidateUnderAge
                }.also {
                    // Same rule as the issued date: containerType takes the saved type, and the
                    // default is dob for AD or dobNepali for BS, ignoring case.
                    if (customerPersonal.dobType.isNotEmpty()) {
                        it.containerType = customerPersonal.dobType
                    }

                    if (customerPersonal.dobType.isNotEmpty() && customerPersonal.dobType.equals(
                            "AD", true
                        )
                    ) {
                        it.defaultValue = customerPersonal.dob
                    } else if (customerPersonal.dobType.isNotEmpty() && customerPersonal.dobType.equals(
                            "BS", true
                        )
                    ) {
                        it.defaultValue = customerPersonal.dobNepali
                    }
                }
            )

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_label_dob_in_bs)
                    fieldType = 36
                    tag = "KYC_DOB_DATE_LABEL"
                    textColor = R.color.text_color_secondary
                }
            )

            add(
                FormField().apply {
                    fieldType = 36
                    tag = "KYC_DOB_DATE_VALUE"
                }.also {
                    // This value row shows the date in the other calendar from the one chosen:
                    // dobNepali when the type is AD, dob when it is BS. With no type, the label
                    // stays unset.
                    if (customerPersonal.dobType.isNotEmpty() && customerPersonal.dobType.equals(
                            "AD", true
                        )
                    ) {
                        it.label = customerPersonal.dobNepali
                    } else if (customerPersonal.dobType.isNotEmpty() && customerPersonal.dobType.equals(
                            "BS", true
                        )
                    ) {
                        it.label = customerPersonal.dob
                    }
                    it.textAppearance = R.attr.textAppearanceSubtitle1
                    it.iconRes = R.drawable.kyc_ic_calendar
                }
            )

            add(
                FormField().apply {
                    fieldType = 14
                    isRequired = true
                    label = AppResources.resources.getString(R.string.kyc_gender)
                    isSelectItemByDefaultPosition = false
                    defaultValue = customerPersonal.gender
                    tag = "gender"
                    shouldSendLabelValue = true
                    secondaryTag = "genderLabel"
                }.also {
                    val optionsMap = mutableMapOf<String, String>()
                    gender.options.forEach { kycOption ->
                        optionsMap[kycOption.value] = kycOption.label
                    }
                    it.orientationHorizontal = true
                    it.options = optionsMap.toMutableMap()
                }
            )

            add(
                FormField().apply {
                    fieldType = 14
                    isRequired = true
                    label = AppResources.resources.getString(R.string.kyc_marital_status)
                    isSelectItemByDefaultPosition = false
                    // A non-empty status is uppercased before it becomes the default, so 'married'
                    // becomes 'MARRIED' and is matched against option values in that form. An
                    // empty status leaves the default unset.
                    if (customerPersonal.maritalStatus.isNotEmpty()) {
                        defaultValue = customerPersonal.maritalStatus.uppercase()
                    }
                    tag = "maritalStatus"
                    shouldSendLabelValue = true
                    secondaryTag = "maritalStatusLabel"
                }.also {
                    val optionMaritalMap = mutableMapOf<String, String>()
                    maritalOptions.options.forEach { kycOption ->
                        optionMaritalMap[kycOption.value] = kycOption.label
                    }
                    it.orientationHorizontal = true
                    it.options = optionMaritalMap.toMutableMap()
                }
            )

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.li_kyc_label_country)
                    isRequired = true
                    fieldType = 11
                    tag = "country"
                    shouldSendValue = true
                    secondaryTag = "countryLabel"
                }.also {
                    it.defaultValue = customerPersonal.country
                    it.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)
                    val optionsCountryMap = mutableMapOf<String, String>()
                    // Country entries expose value and label like the other options and are mapped
                    // value to label. Both value and label are sent.
                    countryApi.countries.forEach { kycOption ->
                        optionsCountryMap[kycOption.value] = kycOption.label
                    }
                    it.options = optionsCountryMap.toMutableMap()
                    it.shouldSendLabelValue = true
                }
            )

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_nationality)
                    isRequired = true
                    fieldType = 11
                    tag = "nationality"
                }.also {
                    it.defaultValue = customerPersonal.nationality
                    it.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)
                    val optionsMap = mutableMapOf<String, String>()
                    nationality.options.forEach { kycOption ->
                        optionsMap[kycOption.value] = kycOption.label
                    }
                    it.options = optionsMap.toMutableMap()
                    it.shouldSendLabelValue = true
                    it.secondaryTag = "nationalityLabel"
                }
            )

            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            add(
                FormField().apply {
                    fieldType = 36
                    label = AppResources.resources.getString(R.string.kyc_family_information)
                    textAppearance = R.attr.textAppearanceHeadline4
                }
            )

            // count runs across all relation groups, so the tags stay unique within the section.
            // Example: groups with 2 and 3 options give KYC_FAMILY_RELATION_NAME0 through
            // KYC_FAMILY_RELATION_NAME4.
            var count = 0
            relation.relations.forEach { maritalRelation ->
                maritalRelation.options.forEach { maritalKycOption ->
                    val name = maritalKycOption.label
                    val value = maritalKycOption.value
                    val familyField = FormField()
                    familyField.apply {
                        label = name
                        tag = "KYC_FAMILY_RELATION_NAME" + count
                        isRequired = true
                        ignoreField = true
                        // Visibility is tied to the field tagged maritalStatus, with the group's
                        // code as the only listed value. For a field to appear, the marital status
                        // option values must use the same codes as relation.relations.
                        visibilityParent = "maritalStatus"
                        // labelValue keeps the option value, which is the same value used just
                        // below to look up a saved name.
                        labelValue = value
                        fieldType = 2
                        visibilityValues = mutableListOf<String>().apply {
                            add(maritalRelation.code)
                        }
                    }

                    // The prefill takes the first saved family entry whose relation equals the
                    // option value, ignoring case. Options with no saved entry stay empty.
                    if (customerPersonal.kycCustomerFamilyList.isNotEmpty()) {
                        customerPersonal.kycCustomerFamilyList.find { relationx ->
                            relationx.relation.equals(value, true)
                        }?.also {
                            familyField.defaultValue = it.name
                        }
                    }

                    add(familyField)
                    count++
                }
            }

            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            add(
                FormField().apply {
                    fieldType = 36
                    label = AppResources.resources.getString(R.string.kyc_other_information)
                    textAppearance = R.attr.textAppearanceHeadline4
                }
            )
            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_occupation)
                    isRequired = true
                    defaultValue = customerPersonal.occupation
                    fieldType = 11
                    tag = "occupation"
                }.also {
                    it.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)
                    val optionsMap = mutableMapOf<String, String>()
                    occupations.options.forEach { kycOption ->
                        optionsMap[kycOption.value] = kycOption.label
                    }
                    it.shouldSendLabelValue = true
                    it.secondaryTag = "occupationLabel"
                    it.options = optionsMap.toMutableMap()
                }
            )

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_pan_number)
                    isRequired = false
                    fieldType = 9
                    // The PAN input is limited to 9 characters and is optional, so an empty value
                    // is allowed.
                    maxLength = 9
                    tag = "pan"
                    placeholder = AppResources.resources.getString(R.string.kyc_pan_hint)
                }.also {
                    it.defaultValue = customerPersonal.pan
                }
            )

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_email_address)
                    isRequired = true
                    fieldType = 2
                    pattern =
                        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                    tag = "emailAddress"
                }.also {
                    it.defaultValue = customerPersonal.emailAddress
                }
            )

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_nearest_branch)
                    isRequired = true
                    fieldType = 17
                    tag = "branchCode"
                    secondaryTag = "nearestBranchLabel"
                    shouldSendValue = true
                    shouldSendLabelValue = true
                }.also {
                    it.defaultValue = customerPersonal.branchCode
                    it.placeholder = AppResources.resources.getString(R.string.kyc_please_choose_one)
                    val optionsMap = mutableMapOf<String, String>()
                    // Branch options map branch code to branch name. If two branches share a code,
                    // the later name wins.
                    branches.forEach { branchDetail ->
                        optionsMap[branchDetail.branchCode] = branchDetail.branchName
                    }
                    it.options = optionsMap.toMutableMap()
                }
            )

            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            // Stamps the personal tab tag on every field and on any direct children, including the
            // generated family fields.
            forEach {
                it.visibilityTabParent = "KYC_FORM_PERSONAL"
                if (it.childFields.orEmpty().isNotEmpty()) {
                    it.childFields?.forEach { childField ->
                        childField.visibilityTabParent = "KYC_FORM_PERSONAL"
                    }
                }
            }
        }
    }

    /**
     * Read-only personal section. Coded values are turned into labels by scanning the option lists
     * and stopping at the first match, and anything unmatched leaves that row's values unset. data
     * may carry VERIFIED_DATE, which adds a verified-on row at the top. Family rows come from the
     * saved family list rather than from the relation options.
     */
    private fun setupPersonalFormReview(
        relation: Relation,
        customerPersonal: CustomerPersonal,
        data: Map<String, Any>,
        branches: List<BranchDetail>,
        countryApi: CountryApi,
        occupationOptions: KycFormOptions,
        nationality: KycFormOptions,
        gender: KycFormOptions,
        maritalStatuses: KycFormOptions,
    ): Collection<FormField> {
        return mutableListOf<FormField>().apply {

            if (data.containsKey("VERIFIED_DATE")) {
                add(

                    FormField().apply {
                        // as binds tighter than +, so the entry is cast to String? and then
                        // concatenated. An entry stored as null prints 'null', and a non-String
                        // value throws ClassCastException.
                        label = "Verified On   " + data["VERIFIED_DATE"] as String?
                        textAppearance = R.attr.textAppearanceSubtitle1
                        iconRes = R.drawable.ic_verified
                        fieldType = 36
                    }
                )

                add(
                    FormField().apply {
                        fieldType = 37
                    }
                )
            }

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_personal_information)
                    textAppearance = R.attr.textAppearanceHeadline4
                    fieldType = 36
                }
            )

            /* name */
            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.label_full_name)
                }.also {
                    // Example: salutation 'S', first 'F' and last 'L' give labelValue 'S.F L' and
                    // displayValue 'SF L'. The middle name is part of neither.
                    val formattedEngName = String.format(
                        "%s.%s %s",
                        customerPersonal.salutation,
                        customerPersonal.firstName,
                        customerPersonal.lastName
                    )

                    val formattedNepName = String.format(
                        "%s%s %s",
                        customerPersonal.salutation,
                        customerPersonal.firstName,
                        customerPersonal.lastName
                    )

                    it.labelValue = formattedEngName
                    it.displayValue = formattedNepName
                    it.tag = "name"
                }
            )
            /* name */

            /* dob */
            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = AppResources.resources.getString(R.string.label_date_of_birth)
                }.also {
                    it.labelValue = customerPersonal.dob
                    it.displayValue = customerPersonal.dob + " AD"
                    it.tag = "dob"
                }
            )

            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = ""
                }.also {
                    it.labelValue = customerPersonal.dobNepali
                    it.displayValue = customerPersonal.dobNepali + " BS"
                    it.tag = "dobNepali"
                }
            )

            /* gender */
            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = AppResources.resources.getString(R.string.label_gender)
                }.also {
                    // Destructures each option into its first two components, named label and
                    // value here. The first value that equals the saved gender ignoring case sets
                    // the row, and break stops the scan.
                    for ((label, value) in gender.options) {
                        if (value.equals(customerPersonal.gender, true)) {
                            it.labelValue = label
                            it.displayValue = label
                            break
                        }
                    }
                    it.tag = "gender"
                }
            )
            /* gender */

            /* marital status */
            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = AppResources.resources.getString(R.string.kyc_marital_status)
                }.also {
                    for ((label, value) in maritalStatuses.options) {
                        if (value.equals(customerPersonal.maritalStatus, true)) {
                            it.labelValue = label
                            it.displayValue = label
                            break
                        }
                    }
                    it.tag = "maritalStatus"
                }
            )
            /* marital status */

            /* country */
            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = AppResources.resources.getString(R.string.li_kyc_label_country)
                }.also {
                    for ((label, value) in countryApi.countries) {
                        // Unlike the other lookups, country compares with ignoreCase false, so
                        // 'ab' and 'AB' do not match.
                        if (value.equals(customerPersonal.country, false)) {
                            it.labelValue = label
                            it.displayValue = label
                            break
                        }
                    }
                    it.tag = "country"
                }
            )
            /* country */

            /* nationality */
            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = AppResources.resources.getString(R.string.kyc_nationality)
                }.also {
                    for ((label, value) in nationality.options) {
                        if (value.equals(customerPersonal.nationality, true)) {
                            it.labelValue = label
                            it.displayValue = label
                            break
                        }
                    }
                    it.tag = "nationality"
                }
            )
            /* nationality */

            /* close personal information */

            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            /* Start Family Information */
            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_family_information)
                    textAppearance = R.attr.textAppearanceHeadline4
                    fieldType = 36
                }
            )

            // index comes from the saved family list, so the tags number the saved entries. An
            // entry whose relation is in no group, or whose name is empty, is skipped but still
            // uses up its index. Example: entries [unmatched, X] produce only
            // KYC_FAMILY_RELATION_NAME1.
            customerPersonal.kycCustomerFamilyList.forEachIndexed { index, relationx ->
                val maritalRelation = relation.relations.find {
                    it.options.find {
                        it.value.equals(relationx.relation, true)
                    } != null
                }

                maritalRelation?.let {
                    if (relationx.name.isNotEmpty()) {
                        this.add(
                            FormField().apply {
                                this.tag = "KYC_FAMILY_RELATION_NAME" + index
                                this.visibilityParent = "KYC_FORM_PERSONAL_REVIEW"
                                // first cannot throw here, because the find above already matched
                                // this same predicate within maritalRelation.options.
                                this.label = maritalRelation.options.first {
                                    it.value.equals(relationx.relation, true)
                                }.label
                                this.fieldType = 15
                                this.displayValue = relationx.name
                            }
                        )

                    }
                }
            }

            /* close Family Information */

            add(
                FormField().apply {
                    fieldType = 37
                }
            )

            /* Start Contact Information */

            add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.kyc_contact_information)
                    textAppearance = R.attr.textAppearanceHeadline4
                    fieldType = 36
                }
            )

            /* mobile number */
            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                }.also {
                    it.labelValue = customerPersonal.mobileNumber
                    it.displayValue = customerPersonal.mobileNumber
                    // The mobile number row is tagged phoneNumber. The edit form has no matching
                    // field.
                    it.tag = "phoneNumber"
                }
            )
            /* mobile number */

            add(
                FormField().apply {
                    fieldType = 15
                    label = AppResources.resources.getString(R.string.kyc_email_address)
                }.also {
                    it.labelValue = customerPersonal.emailAddress
                    it.displayValue = customerPersonal.emailAddress
                    it.tag = "emailAddress"
                }
            )

            /* close Contact Information */

            add(
                FormField().apply {
                    fieldType = 37
                }
            )


            /* Start Other Information */

            add(
                FormField().apply {
                    fieldType = 36
                    label = AppResources.resources.getString(R.string.kyc_other_information)
                    textAppearance = R.attr.textAppearanceHeadline4
                }
            )


            /* occupation */
            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = AppResources.resources.getString(R.string.kyc_occupation)
                }.also {
                    for ((label, value) in occupationOptions.options) {
                        if (value.equals(customerPersonal.occupation, true)) {
                            it.labelValue = label
                            it.displayValue = label
                            break
                        }
                    }
                    it.tag = "occupation"
                }
            )
            /* occupation */

            if (customerPersonal.pan.isNotEmpty()) {
                // The PAN row is added only when a PAN is saved, so this section has no empty PAN
                // row.
                add(
                    FormField().apply {
                        this.fieldType = 15
                        this.label = AppResources.resources.getString(R.string.label_pan_number)
                    }.also {
                        it.labelValue = customerPersonal.pan
                        it.displayValue = customerPersonal.pan
                        it.tag = "pan"
                    }
                )
            }

            /* branch */
            add(
                FormField().apply {
                    this.fieldType = 15
                    this.label = AppResources.resources.getString(R.string.kyc_nearest_branch)
                }.also {
                    // Destructures only the first and eighth components of each branch, named
                    // label and code here. The code must equal branchCode exactly, case included,
                    // and the first match wins.
                    for ((label, _, _, _, _, _, _, code) in branches) {
                        if (code == customerPersonal.branchCode) {
                            it.labelValue = label
                            it.displayValue = label
                            break
                        }
                    }
                    // Tagged bankBranch here, while the matching edit field is tagged branchCode.
                    it.tag = "bankBranch"
                }
            )
            /* branch */

            /* close Other Information */

            forEach {
                // Only top-level fields are stamped, because this section sets no childFields.
                it.visibilityTabParent = "KYC_FORM_PERSONAL_REVIEW"
            }
        }
    }

    /**
     * This getter builds a new map on every read. Both date types map to themselves, and the map
     * serves as the options for the issued-date and date-of-birth fields.
     */
    private val dateTextFieldOption: Map<String, String>
        get() = mutableMapOf("AD" to "AD", "BS" to "BS")

    /**
     * Only the code KYC_FORM produces a form, and any other code gets null. firstOrError turns the
     * zipped Observable into a Single of its first list. A stream that completes without emitting
     * fails with NoSuchElementException, and errors thrown in the zipper reach the caller
     * unchanged.
     */
    override fun buildForm(code: String, data: Map<String, Any>): Single<List<FormField>>? {
        return when (code) {
            "KYC_FORM" -> {
                getKycForm(data).firstOrError()
            }
            else -> {
                null
            }
        }
    }

}
