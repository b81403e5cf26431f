/*
 * Reads a Places key from the app's manifest meta-data, sets up a Places client and one
 * autocomplete session token, and sends every change in the search field to MapsDataProvider. Each
 * result list replaces autocompletePredictionList and toggles between the recycler and the empty
 * view. Tapping a row hides the keyboard, dismisses the sheet, then resolves the place's
 * coordinates and hands them to the listener, or shows a notice if none come back. setupViews and
 * setupAdapter dereference binding with !!, so getLayoutView must have run before them.
 */
package com.dalbetra.banksmart.android.core.view.map

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.databinding.LayoutDeliveryAddressSelectionBottomSheetBinding
import com.dalbetra.banksmart.android.core.databinding.RowDeliveryAddressBinding
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet that suggests places as the user types in the search field, then passes the chosen
 * prediction and its coordinates to the listener. The listener is held in a field, so it is not
 * carried across fragment recreation and a re-created sheet only closes on a pick.
 */
class DeliveryAddressSelectionBottomSheet() : BaseBottomSheet() {

    /**
     * Stays null when the sheet is built through the no-arg constructor, and the safe call on a
     * pick then drops the result silently.
     */
    private var listener: SelectionListener? = null

    constructor(listener: SelectionListener) : this() {
        this.listener = listener
    }

    /**
     * Assigned only when the meta-data key exists, so every use must follow the isInitialized
     * check in onTextChanged or a row that only appears after a search.
     */
    private lateinit var placesClient: PlacesClient
    private var mapsDataProvider = MapsDataProvider()
    private var adapter: GenericRecyclerAdapter<AutocompletePrediction, RowDeliveryAddressBinding>? =
        null
    /**
     * Starts empty so the adapter is created with no rows; each search callback replaces it as a
     * whole.
     */
    var autocompletePredictionList: List<AutocompletePrediction> = emptyList()
    /**
     * Created once per sheet and reused for every keystroke, so all queries typed in one sheet
     * share a single session.
     */
    private lateinit var autocompleteSessionToken: AutocompleteSessionToken


    var binding:LayoutDeliveryAddressSelectionBottomSheetBinding? = null
    /**
     * An empty title is enough because getLayoutView hides the title view.
     */
    override fun getTitleRes(): String {
        return ""
    }

    override fun getLayoutView(): View {
        binding =
            LayoutDeliveryAddressSelectionBottomSheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        // The icon is tinted before it is set as the field's leading drawable, so the field shows
        // the tinted version.
        val searchDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_search_24dp, binding!!.ltBhStBsRoot.context.theme)
        DrawableCompat.setTint(
            searchDrawable!!,
            ResourcesCompat.getColor(resources, R.color.material_on_surface_emphasis_medium, binding!!.ltBhStBsRoot.context.theme)
        )
        binding!!.ltBhStBsSearch.setCompoundDrawablesWithIntrinsicBounds(
            searchDrawable,
            null,
            null,
            null
        )

        // The base sheet's close button and title are hidden so only the search layout shows.
        baseBinding!!.tvClose.visibility = View.GONE
        baseBinding!!.tvTitle.visibility = View.GONE
        return binding!!.root
    }

    override fun setupViews() {
        getDialog()?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            // Open the sheet expanded at 80% of the screen height
            bottomSheet?.let {
                val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                // For a screen 2000 px tall this gives 1600 px, applied before forcing the
                // expanded state.
                val dialogHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
                it.layoutParams?.height = dialogHeight
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        val ai: ApplicationInfo? = context?.packageManager?.getApplicationInfo(
            context?.packageName ?: "",
            PackageManager.GET_META_DATA
        )
        // A missing meta-data bundle or key yields null here rather than failing.
        val apiKey = ai?.metaData?.getString("places_api_key")


        // Without a key the client and token stay unset, the text watcher returns early and the
        // empty view remains.
        if (apiKey != null) {
            Places.initialize(requireContext(), apiKey)
            placesClient =
                com.google.android.libraries.places.api.Places.createClient(requireContext())
            autocompleteSessionToken =
                com.google.android.libraries.places.api.model.AutocompleteSessionToken.newInstance()
        }

        setupAdapter()

        binding!!.ltBhStBsSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!::placesClient.isInitialized) return
                // Runs on each keystroke, empty text included.
                mapsDataProvider.getGooglePlaces(s.toString(), autocompleteSessionToken, placesClient){
                    autocompletePredictionList = it
                    if (autocompletePredictionList.isNotEmpty()) {
                        binding!!.ltBhStBsRecyclerView.visibility = View.VISIBLE
                        binding!!.emptyView.visibility = View.GONE
                        // The adapter is refreshed only for a non-empty result; for an empty one
                        // the old rows stay in the adapter but the recycler is hidden.
                        adapter?.refreshData(autocompletePredictionList)
                    } else {
                        binding!!.ltBhStBsRecyclerView.visibility = View.GONE
                        binding!!.emptyView.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private fun setupAdapter() {
        // Until the first non-empty result arrives, only the empty view is shown.
        binding!!.ltBhStBsRecyclerView.visibility = View.GONE
        binding!!.emptyView.visibility = View.VISIBLE
        binding!!.ltBhStBsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.ltBhStBsRecyclerView.addItemDecoration(ListItemDecorator(requireContext()))

        adapter = GenericRecyclerAdapter(
            autocompletePredictionList, R.layout.row_delivery_address
        ) { binding: RowDeliveryAddressBinding, item, _ ->
            binding.addressTitle.text = item.getPrimaryText(null)
            binding.addressDesc.text = item.getSecondaryText(null)

            binding.rootAddressContainer.setOnClickListener {
                // The context is captured before dismiss because requireContext throws once the
                // fragment is detached, and the callback below still needs it.
                val ctx = requireContext()
                val imm =
                    ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Uses the sheet's root window token; if the view is already gone the token is
                // null.
                imm.hideSoftInputFromWindow(view?.windowToken, 0)
                dismiss()
                // Coordinates are looked up after dismiss, so the listener is called after the
                // sheet has started closing.
                mapsDataProvider.getSelectedLatLngFromPlacesId(item.placeId, placesClient){
                    if (it != null){
                        listener?.onItemSelected(item, it)
                    } else {
                        NotificationUtils.showInfo(
                            ctx,
                            ctx.getString(R.string.cr_error_latlng_not_found)
                        )
                    }
                }
            }

        }
        binding!!.ltBhStBsRecyclerView.adapter = adapter
    }

    /**
     * Gets both the chosen prediction and its resolved coordinates, and is only called when the
     * lookup returns a non-null LatLng.
     */
    interface SelectionListener{

       fun onItemSelected(item:AutocompletePrediction, latLng: LatLng)
    }




}
