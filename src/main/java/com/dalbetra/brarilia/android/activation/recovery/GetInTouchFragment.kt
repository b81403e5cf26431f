/*
 * Reuses the account-recovery layout from AccountRecoveryFragmentVA to show only the branches and
 * ATMs entry along with a help-desk picture. It hides the other three option rows and fills in the
 * branches row's text from string resources. It also switches which detail container is visible
 * and loads a drawable into the image view with Glide.
 */
package com.dalbetra.brarilia.android.activation.recovery

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.dalbetra.brarilia.android.activation.R

class GetInTouchFragment : AccountRecoveryFragmentVA() {

    override fun setupViews() {
        // Only the branches and ATMs row stays on screen, so its title and description are the
        // only texts set here.
        mBinding.avtFgArVaNeedHelp.root.visibility = View.GONE
        mBinding.avtFgArVaForgotPassword.root.visibility = View.GONE
        mBinding.avtFgArVaRegister.root.visibility = View.GONE
        mBinding.avtFgArVaBranchesAtms.root.visibility = View.VISIBLE
        mBinding.avtFgArVaBranchesAtms.ltRmiTitle.text = getString(R.string.title_branches_atms)
        mBinding.avtFgArVaBranchesAtms.ltRmiDescription.text =
            getString(R.string.act_find_branch_atm_desc)

        // The two detail containers are toggled as a pair so that the picture loaded below shows
        // up in place of the other container.
        mBinding.avtFgArVaDetailImgContainer.visibility = View.VISIBLE
        mBinding.avtFgArVaDetailImageContainer.visibility = View.GONE
        Glide.with(requireContext()).load(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.helpdeskall
            )
        )
            .into(mBinding.avtFgArVaDetailImg)
    }
}
