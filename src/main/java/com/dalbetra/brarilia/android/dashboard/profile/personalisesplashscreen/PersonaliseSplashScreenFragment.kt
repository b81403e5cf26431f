/*
 * Lets the user pick a custom splash image and keeps its URI in shared preferences under
 * "personaliseSplashData", as a JSON object with a single "documentImage" entry. Each time the
 * view is created, that JSON is read back, and a non-empty image switches the cards to preview
 * mode and is loaded with Glide. The upload and change buttons open the picker through Router, and
 * the result flows through onActivityResult into processImage, which saves, previews and confirms
 * it. Removing asks for confirmation, then deletes the key and restores the upload layout. The key
 * string is repeated in the reader, writer and remover, so all three must change together.
 */
package com.dalbetra.brarilia.android.dashboard.profile.personalisesplashscreen

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentPersonaliseSplashScreenBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.inject
import java.io.FileNotFoundException

class PersonaliseSplashScreenFragment :
    BaseFragment<FragmentPersonaliseSplashScreenBinding>() {

    private val mSharedPreferences by inject<SharedPreferences>()
    private val gson by inject<Gson>()

    override fun getLayoutId() = R.layout.fragment_personalise_splash_screen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This runs on every view creation, so a previously saved image is restored whenever the
        // fragment's view is rebuilt.
        manageSplashImageScreen()
        return mBinding.root
    }

    private fun manageSplashImageScreen() {
        val personalisedCustomisableSplashScreenData =
            mSharedPreferences.getString("personaliseSplashData", "")
        if (!personalisedCustomisableSplashScreenData.isNullOrEmpty()) {
            // The TypeToken keeps the generic Map type so Gson yields a map, and because values
            // come back as Any, the image is read with toString().
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val personalizedSplashScreenData: Map<String, Any> =
                gson.fromJson(personalisedCustomisableSplashScreenData, type)
            var documentImage = ""
            // If no "documentImage" entry exists, documentImage stays empty and the preview is
            // never shown.
            for ((key, value) in personalizedSplashScreenData) {
                if (key.contentEquals("documentImage")) {
                    documentImage = value.toString()
                }
            }
            if (documentImage.isNotEmpty()) {
                visibilityCardViewOnImageSelection()
                Glide.with(requireContext()).load(Uri.parse(documentImage))
                    .into(mBinding.ivSplashScreen)
            }
        }
    }

    override fun setupViews() {
        mBinding.rlPersonaliseSplashBrand.visibility = View.VISIBLE
    }

    override fun setupObservers() {

    }

    override fun setupEventListeners() {
        // Both the upload area and the change button open the same picker, and a new pick
        // overwrites whatever was saved before.
        mBinding.llTapHereToUpload.setOnClickListener {
            openImagePicker()
        }
        mBinding.btnChangePicture.setOnClickListener {
            openImagePicker()
        }
        mBinding.btnRemovePicture.setOnClickListener {
            openRemoveDialogInformation()
        }
    }

    // The picker result comes back through onActivityResult with request code 678
    private fun openImagePicker() {
        Router.getInstance(requireContext()).openCustomisableSplash(this, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }

    private fun processImage(intent: Intent) {
        val isSuccess = intent.getBooleanExtra("intent_result", false)
        // All three conditions must hold: the success flag, the URI extra being present, and it
        // being non-null. Otherwise the picker's "intent_message" extra, possibly null, is shown
        // as the error.
        if (isSuccess && intent.hasExtra("intent_image_uri") && intent.getParcelableExtra<Uri>(
                "intent_image_uri"
            ) != null
        ) {
            try {
                val imageUri = intent.getParcelableExtra<Uri>("intent_image_uri")!!
                // The new single-entry map replaces the whole stored value, in the same shape that
                // manageSplashImageScreen parses.
                val hashMap: MutableMap<String, String> = LinkedHashMap()
                hashMap["documentImage"] = imageUri.toString()
                val req = gson.toJson(hashMap)
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so a later read in this process sees the new URI.
                mSharedPreferences.edit().putString("personaliseSplashData", req).apply()
                visibilityCardViewOnImageSelection()
                NotificationUtils.successDialog(
                    requireContext(),
                    resources.getString(R.string.message_splash_updated)
                )
                // The preview loads straight from the returned URI rather than re-reading
                // preferences.
                Glide.with(requireContext())
                    .load(imageUri)
                    .into(mBinding.ivSplashScreen)
            } catch (ex: FileNotFoundException) {
                // Only FileNotFoundException is handled here, by logging it and showing the
                // general error; other exceptions from the block are not caught.
                Logger.error(ex)
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_general)
                )
            }
        } else {
            NotificationUtils.errorDialog(
                requireContext(),
                intent.getStringExtra("intent_message")
            )
        }
    }

    /**
     * This and visibilityCardViewOnRemoveButtonClick are mirror states: preview plus change/remove
     * cards, or the tap-here card alone.
     */
    private fun visibilityCardViewOnImageSelection() {
        mBinding.cvPreview.visibility = View.VISIBLE
        mBinding.cvChangeRemovePicture.visibility = View.VISIBLE
        mBinding.cvTapHere.visibility = View.GONE
    }

    private fun visibilityCardViewOnRemoveButtonClick() {
        mBinding.cvPreview.visibility = View.GONE
        mBinding.cvChangeRemovePicture.visibility = View.GONE
        mBinding.cvTapHere.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is handled only when all three hold: RESULT_OK, non-null data, and the request
        // code passed in openImagePicker. A cancelled pick is ignored without any message.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY) {
            processImage(data)
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so it closes only through OK or
     * Cancel, and only OK changes state.
     */
    fun openRemoveDialogInformation() {
        val dialogViewBinding: DialogAlertViewBinding =
            AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.label_remove_picture)
        dialogViewBinding.tvMessage.text =
            getString(R.string.error_remove_picture)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(resources.getString(R.string.label_ok)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                visibilityCardViewOnRemoveButtonClick()
                // With the key gone, the next manageSplashImageScreen finds nothing and leaves the
                // upload layout showing.
                mSharedPreferences.edit().remove("personaliseSplashData").apply()
            }
            .setNegativeButton(resources.getString(R.string.label_cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

}
