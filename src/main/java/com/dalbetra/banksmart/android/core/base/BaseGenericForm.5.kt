package com.dalbetra.banksmart.android.core.base

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.MerchantNotFoundException
import com.dalbetra.banksmart.android.core.formbuilder.fields.DropDownSearchFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TenureTxnLimitFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TextDataFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TextInputFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TxnLimitFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.YearMonthSpinnerView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.ContactFetcher
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rensavik.dateconverter.DateConverter
import com.rensavik.dateconverter.Model
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {

	private val contactFetcher: ContactFetcher = ContactFetcher(this)
	private var recyclerViewDisabler: RecyclerViewDisabler? = null

	/**
	 * Tries file scheme, then document URIs, then plain content URIs, in that order. Returns null
	 * when no branch yields a path. A null uri throws at the first check.
	 */
	fun getRealPathFromUri(uri: Uri?): String? {
		return when {
			// File Scheme.
			ContentResolver.SCHEME_FILE.equals(uri!!.scheme, true) -> {
				uri.path
			}
			// DocumentProvider
			DocumentsContract.isDocumentUri(this, uri) -> {
				// ExternalStorageProvider
				when {
					isExternalStorageDocument(uri) -> {
						val docId = DocumentsContract.getDocumentId(uri)
						// An external-storage document id has the form "volume:relative/path", so
						// "primary:Download/a.pdf" becomes the external storage directory plus
						// "/Download/a.pdf". Ids on other volumes give null, and an id without a
						// colon makes split[1] throw.
						val split = docId.split(":")
						val type = split[0]
						if ("primary".equals(type, true)) {
							"${Environment.getExternalStorageDirectory()}/${split[1]}"
						} else null
					}
					// DownloadsProvider
					isDownloadsDocument(uri) -> {
						val id = DocumentsContract.getDocumentId(uri)
						// The downloads document id must parse as a Long, otherwise toLong()
						// throws NumberFormatException.
						val contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), id.toLong()
						)
						getDataColumn(this, contentUri, null, null)
					}
					// MediaProvider
					isMediaDocument(uri) -> {
						val docId = DocumentsContract.getDocumentId(uri)
						val split = docId.split(":")
						val type = split[0]
						// Stays null for any media type other than image, video or audio, and the
						// null is passed on to getDataColumn.
						var contentUri: Uri? = null
						when (type) {
							"image" -> {
								contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
							}
							"video" -> {
								contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
							}
							"audio" -> {
								contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
							}
						}
						// The id is bound as a selection argument rather than written into the
						// selection string.
						val selection = "_id=?"
						val selectionArgs = arrayOf(split[1])
						getDataColumn(this, contentUri, selection, selectionArgs)
					}
					else -> null
				}
			}
			ContentResolver.SCHEME_CONTENT.equals(uri.scheme, true) -> {
				// For Google Photos URIs the last path segment is returned as is, without any
				// query.
				if (isGooglePhotosUri(uri)) uri.lastPathSegment
				else getDataColumn(this, uri, null, null)
			}
			else -> null
		}
	}

	private lateinit var formFieldList: List<FormFieldView>
	private lateinit var formLabelList: List<FormFieldView>
	private lateinit var formFieldOptionCollectionList: List<FormFieldView>
	private lateinit var formFieldOptionList: List<FormFieldView>
	private lateinit var formFieldViewMap: MutableMap<String, FormFieldView>
	private var viewsNotInFormFieldList: MutableList<View>? = null

	protected open fun authenticate() {
		val intent = Intent(this, ContainerActivity::class.java)
		intent.putExtra("data", Bundle().apply {
			putString("title", getString(R.string.cr_label_authentication))
			putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
		})
		// Request code 2 tags the result coming back from the authentication screen.
		startActivityForResult(intent, 2)
	}

	protected open fun build(): View {
		addFormFields()
		addButton(null)
		addCancelButton(null)
		addPostFormFields()
		return setViewContainerLayoutParams(getViewContainer())
	}

	protected open fun buildForm(): View {
		// Listeners are attached only after build() has created every field view.
		val form: View = build() // real form building
		setupFieldListeners() // setup listener to view
		return form
	}

	protected open fun getPhoneNumberInputLayout(textInputLayout: TextInputLayout): LinearLayout {
		val viewContainer = FormHelper.addIconToEnd(
			textInputLayout,
			viewsNotInFormFieldList,
			R.drawable.cr_ic_phone_android
		)

		// Each emitted phone number reattaches the contact-picker click listener and overwrites
		// the text. The field is disabled, so the number can change only through this observer.
		getCustomerInfoVm().phoneNumber.observe(this) {
			viewContainer.setOnClickListener {
				checkReadContactPermission()
			}
			textInputLayout.editText?.let { editText ->
				editText.hint = getString(R.string.cr_text_enter_enter_phone_number)
				textInputLayout.editText?.inputType = InputType.TYPE_CLASS_NUMBER
				textInputLayout.editText?.isEnabled = false
				textInputLayout.editText?.setText(it)
			}

		}

		// Requested after the observer is registered so the first value is delivered to it.
		getCustomerInfoVm().requestPhoneNumber()

		return viewContainer
	}

	protected fun addTenureTxnLimitField(field: FormField): View {
		// Calls txnLimit twice: first with the form code alone, then with the selected value.
		val tenureTxnLimitFormField = TenureTxnLimitFieldView(formFieldViewMap, { addSpinner(it) }) {
			txnLimit(getFormCode())
			txnLimit(getFormCode(), it)
		}
		return tenureTxnLimitFormField.render(field)
	}

	protected open fun addTextField(formField: FormField): NoChangingBackgroundTextInputLayout {
		val textInputField = TextInputFieldView(this, formFieldList, formFieldViewMap, contactFetcher, { convertDateADBS(it) })
		// The date listener is set before render() so the rendered date options pick it up.
		textInputField.dateSetListener = DateSetListener(textInputField, this)
		return textInputField.render(formField) as NoChangingBackgroundTextInputLayout
	}

	protected fun addYearMonthSpinnerField(field: FormField): View {
		val yearMonthSpinnerFormField = YearMonthSpinnerView(this, formFieldList, formFieldViewMap, { addSpinner(it) }) {
			onTxnLimit()
		}
		return yearMonthSpinnerFormField.render(field)
	}

	protected fun addTxnLimitField(formField: FormField): View {
		val txnLimitField = TxnLimitFieldView(formFieldViewMap, { addSpinner(it) }) {
			txnLimit(getFormCode())
			txnLimit(getFormCode(), it)
		}
		return txnLimitField.render(formField)
	}

	protected fun addTextData(field: FormField): View {
		val textDataField = TextDataFieldView(this, formFieldList)
		return textDataField.render(field)
	}

	protected fun addSpinnerSearch(formField: FormField): View {
		val spinnerSearchFormField = DropDownSearchFieldView(this, formFieldList, formFieldViewMap,
			{ baseUri: String, filter: String ->
				spinnerSearchTextChanged(
					baseUri,
					filter
				)
			})
		return spinnerSearchFormField.render(formField)
	}

	protected fun handleOptionsChanged(parentView: FormFieldView, childView: FormFieldView) {
		// A type 34 child must carry a SavedRecipientFormField as its view tag, and the parent's
		// tag must be non-null, or the cast or !! throws.
		if (childView.formField.fieldType == 34
			&& parentView.formField.isOptionSelected
		) {
			val view = childView.view.tag as SavedRecipientFormField
			view.accountsFilter = parentView.formField.tag!!
		}
	}

	/**
	 * For every checkbox of a type 13 field, fields and labels whose visibilityParent equals the
	 * checkbox tag are shown when it is checked and hidden otherwise. Hidden fields are marked
	 * ignoreField, and validateIgnoreField is changed only for required fields.
	 */
	protected fun checkChangedListener() {
		for (it in formFieldList) {

			if (it.formField.fieldType == 13) {
				for (k in it.checkBoxes!!) {

					for (j in formFieldList) {
						if (j.formField.visibilityParent != null) {
							if (j.formField.visibilityParent == k.tag) {
								for (i in formLabelList) {
									if (i.formField.visibilityParent != null) {
										if (i.formField.visibilityParent == k.tag) {
											val v = i.view
											if (k.isChecked)
												v?.visibility = View.VISIBLE
											else
												v?.visibility = View.GONE
										}
									}
									if (k.isChecked) {
										j.view.visibility = View.VISIBLE
										j.formField.ignoreField = false
										if (j.formField.isRequired) {
											j.formField.validateIgnoreField = true
										}
									} else {
										if (j.formField.visibilityParent != null) {
											j.view.visibility = View.GONE
											j.formField.ignoreField = true
											if (j.formField.isRequired) {
												j.formField.validateIgnoreField = false
											}
										}

									}
								}
							}
						}
					}
				}
			}
		}
	}

	protected fun getFileNameFromUri(uri: Uri?): String {
		// The uri must be non-null and the provider must return a cursor, otherwise !! throws. The
		// name is read from the first row's DISPLAY_NAME column.
		val cursor = contentResolver.query(uri!!, null, null, null, null)!!
		val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
		cursor.moveToFirst()
		val name = cursor.getString(nameIndex)
		cursor.close()
		return name
	}

	private inner class DateSetListener(
		private val textInputField: TextInputFieldView,
		private val activityContext: Context
	) : View.OnClickListener {

		override fun onClick(v: View) {
			handleDateOptionViews(v, textInputField, activityContext)
		}

		private fun handleDateOptionViews(
			v: View,
			textInputField: TextInputFieldView,
			activity: Context
		) {
			textInputField.apply {
				val parent = v.parent as LinearLayout
				val index = parent.indexOfChild(v as TextView)

				// Each branch clears the highlight on the other date options, then marks the
				// tapped option with a white background and blue text.
				when (v.tag) {
					TextInputField.DATE_TODAY -> {
						try {
							updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
							v.setBackgroundColor(
								ContextCompat.getColor(
									this@BaseGenericForm,
									R.color.cc_white
								)
							)
							v.setTextColor(
								ContextCompat.getColor(
									this@BaseGenericForm,
									R.color.cc_blue
								)
							)

						} catch (ex: UninitializedPropertyAccessException) {
							updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[3]))
							v.setBackgroundColor(
								ContextCompat.getColor(
									this@BaseGenericForm,
									R.color.cc_white
								)
							)
							v.setTextColor(
								ContextCompat.getColor(
									this@BaseGenericForm,
									R.color.cc_blue
								)
							)
						}
					}
					TextInputField.DATE_R_TODAY -> {
						updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
						updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
						v.setBackgroundColor(
							ContextCompat.getColor(
								this@BaseGenericForm,
								R.color.cc_white
							)
						)
						v.setTextColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_blue
						)
					)
					}
					TextInputField.DATE_THIS_WEEK -> {
						updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
						updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
						v.setBackgroundColor(
							ContextCompat.getColor(
								this@BaseGenericForm,
								R.color.cc_white
							)
						)
						v.setTextColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_blue
						)
					)
					}
					TextInputField.DATE_THIS_YEAR -> {
					updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
					updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
					v.setBackgroundColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_white
						)
					)
					v.setTextColor(
					ContextCompat.getColor(
						this@BaseGenericForm,
						R.color.cc_blue
					)
				)
					}
					TextInputField.DATE_LAST_FY -> {

						updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
						updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
						// A fourth option is reset only when dateOptionTags has more than three
						// entries.
						if (textInputField.dateOptionTags.size > 3)
							updateDateOptions(findViewById(textInputField.dateOptionTags[3]))
						v.setBackgroundColor(
							ContextCompat.getColor(
								this@BaseGenericForm,
								R.color.cc_white
							)
						)
						v.setTextColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_blue
						)
					)
					}
					TextInputField.DATE_LAST_3FY -> {
						updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
						updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
						v.setBackgroundColor(
							ContextCompat.getColor(
								this@BaseGenericForm,
								R.color.cc_white
							)
						)
						v.setTextColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_blue
						)
					)
					}
				}
			}
		}


	}

	/**
	 * Intercepting every touch while handling none blocks scrolling and item clicks on the
	 * RecyclerView it is attached to.
	 */
	class RecyclerViewDisabler : RecyclerView.OnItemTouchListener {
		override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
			return true
		}

		override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
		}

		override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
		}
	}

	protected fun enableFormFields(isEnable: Boolean) {
		for (v in formFieldList) {
			val v1 = v.view
			v1.isEnabled = isEnable
			v1.isClickable = isEnable
			v1.isFocusable = isEnable
			// A type 26 field's view must be a ConstraintLayout. Any RecyclerView inside it gets
			// the touch blocker on disable and loses it on enable.
			if (v.formField.fieldType == 26) {
				val innerlayout = v1 as ConstraintLayout
				for (i in 0 until innerlayout.childCount) {
					val v2 = innerlayout.getChildAt(i)
					v2.isEnabled = isEnable
					v2.isClickable = isEnable
					v2.isFocusable = isEnable

					if (v2 is RecyclerView) {
						enableFormFieldViews(v2, isEnable)
						if (isEnable) {
							// recyclerViewDisabler must be assigned before this runs, or the !!
							// throws.
							v2.removeOnItemTouchListener(recyclerViewDisabler!!)
						} else {
							v2.addOnItemTouchListener(recyclerViewDisabler!!)
						}
					}
				}
			}
		}
		for (form in formFieldOptionCollectionList) {
			val v = form.view
			v.isEnabled = isEnable
			v.isClickable = isEnable
			v.isFocusable = isEnable
			// if there are more field to be enabled and disabled, please add here;
			// preferable using enableFormFieldViews(v, isEnable) method
		}
		for (form in formFieldOptionList) {
			val v = form.view
			v.isEnabled = isEnable
			v.isClickable = isEnable
			v.isFocusable = isEnable
			// if there are more field to be enabled and disabled, please add here;
			// preferable using enableFormFieldViews(v, isEnable) method
		}

		// viewsNotInFormFieldList must be non-null here.
		for (v in viewsNotInFormFieldList!!) {
			v.isEnabled = isEnable
			v.isClickable = isEnable
			v.isFocusable = isEnable
		}
	}

	override fun getCurveToolbarParams(): android.util.Pair<Int, Int> {
        // The first value is the curve background height, the second the parent's y position.
        return android.util.Pair(mBinding.curveBg.root.height, mBinding.parent.y.toInt())
	}

	protected open fun formLoadError(throwable: Throwable) {
		Logger.error(throwable)
		FirebaseCrashlytics.getInstance().recordException(throwable)
		getCustomProgressDialog().dismiss()
		// The message of a MerchantNotFoundException is shown directly, while any other error
		// shows a generic message. The screen is closed in both cases.
		if (throwable is MerchantNotFoundException) {
			Toast.makeText(this, throwable.message, Toast.LENGTH_SHORT).show()
		} else {
			Toast.makeText(
				this,
				getString(R.string.error_processing_request),
				Toast.LENGTH_SHORT
			).show()
		}
		finish()
	}

	/**
	 * JSONException comes from the put calls.
	 */
	@Throws(JSONException::class)
	protected open fun makeDateTextFieldRequestParameter(
		requestParams: JSONObject,
		merchantRequestParams: JSONArray,
		listConfirmationData: MutableList<ConfirmationModel>,
		field: FormField,
		merchantRequest: JSONObject,
		day: Int, month: Int, year: Int,
		type: String
	) {
		var adDate: String? = null
		val date: LocalDate
		// A BS date is converted to AD, so date always holds an AD date and LocalDate.of takes a
		// 1-based month. The pattern pads month and day to two digits, e.g. month 3, day 5 gives
		// "-03-05".
		if (type.equals("bs", true)) {
			val dateConverter = DateConverter()
			val englishDate: Model = dateConverter.getEnglishDate(year, month, day)
			date = LocalDate.of(
				englishDate.year,
				englishDate.month,
				englishDate.day
			)
			val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
			val englishDateString: String = formatter.format(dateConverter.getEnglishDate(englishDate).time)
			adDate = englishDateString
		} else {
			date = LocalDate.of(year, month, day)
		}
		val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
		val stringDate: String = dtf.format(date)
		// For AD input, the confirmation value is the same string that is sent in the request.
		if (adDate == null) adDate = stringDate
		// A numeric tag sends the value as an entry of merchantRequestParams, with the tag as
		// paramOrder. Any other tag becomes a key of requestParams. The tag and the label must be
		// non-null.
		if (CommonUtils.isNumeric(field.tag!!)) {
			merchantRequest.put(
				"paramOrder",
				field.tag
			)
			merchantRequest.put(
				"label",
				field.label
			)
			merchantRequest.put(
				"paramValue",
				stringDate
			)
			merchantRequestParams.put(merchantRequest)
		} else {
			requestParams.put(
				field.tag!!,
				stringDate
			)
		}
		listConfirmationData.add(ConfirmationModel(field.label!!, adDate))
	}

}
