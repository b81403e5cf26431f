/*
 * Shows one intro page from its arguments: getInstance packs title, description and image into a
 * Bundle, and onCreateView unpacks them into a FoneLoanIntroModel for the layout.
 */
package com.dalbetra.brarilia.android.foneloan.components.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentIntroPageBinding

/** One page of a fone loan (or fone credit) intro: the picture, the title and the text. */
class FoneLoanIntroPageFragment : Fragment() {

    companion object {
        /**
         * Arguments rather than constructor fields, so the values survive the fragment being
         * recreated by the system.
         */
        fun getInstance(title: String, description: String, image: Int) = FoneLoanIntroPageFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putInt("image", image)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FoneloanFragmentIntroPageBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // Missing strings become "" and a missing image reads as 0.
        binding.model = FoneLoanIntroModel(args.getString("title").orEmpty(), args.getString("description").orEmpty(), args.getInt("image"))
        // The image is set on the view directly as well as given to the layout in the model.
        binding.ivImage.setImageResource(args.getInt("image"))
        return binding.root
    }
}
