/*
 * Shows the video tutorials fetched by VideoTutorialVm as a list of cards, and tapping a card
 * opens its link in a web view with the video title. The fetch starts in onViewCreated, and
 * results arrive through the view model's LiveData, which setupObservers watches. A non-empty list
 * replaces the adapter's rows. An empty list or an error shows a dialog that finishes the
 * activity.
 */
package com.dalbetra.brarilia.android.info.video_tutorial

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.LayoutMenuCardItemBinding
import com.dalbetra.banksmart.android.core.domain.model.VideoTutorialApi
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemSpacer
import com.dalbetra.brarilia.android.info.R
import com.dalbetra.brarilia.android.info.databinding.FragmentVideoTutorialListBinding
import org.koin.android.ext.android.inject

class VideoTutorialListFragment : BaseFragment<FragmentVideoTutorialListBinding>() {

    private val videoTutorialVm: VideoTutorialVm by inject()
    /**
     * Assigned in setupViews, and the videoTutorials observer calls refreshData on it, so reaching
     * that observer before setupViews has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var recyclerAdapter: GenericRecyclerAdapter<VideoTutorialApi.VideoTutorial, LayoutMenuCardItemBinding>

    override fun getLayoutId(): Int = R.layout.fragment_video_tutorial_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this fragment from the back stack fetches
        // the list again.
        videoTutorialVm.fetchTutorialVideos()
    }

    override fun setupViews() {
        // Starts with no rows; rows only appear once the videoTutorials observer passes a
        // non-empty list to refreshData.
        recyclerAdapter =
            GenericRecyclerAdapter(
                emptyList(),
                R.layout.layout_menu_card_item
            ) { binding, videoTutorial, _ ->

                binding.ltRmiTitle.text = videoTutorial.title
                binding.ltRmiDescription.text = videoTutorial.description
                // The listener captures the tutorial bound to this row, so a recycled view opens
                // whichever item was bound to it last.
                binding.root.setOnClickListener {
                    Router.getInstance(requireContext()).openInWebView(videoTutorial.link, videoTutorial.title)
                }
            }

        mBinding.infFgVtlRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // Only the bottom spacing is non-zero, giving 12 dp below each card and no side or top
            // inset.
            addItemDecoration(
                ListItemSpacer(
                    spacingLeft = dp(0),
                    spacingTop = dp(0),
                    spacingRight = dp(0),
                    spacingBottom = dp(12),
                    false
                )
            )
            adapter = recyclerAdapter
        }
    }

    override fun setupObservers() {
        videoTutorialVm.run {
            // Loading state set true and false by VideoTutorialVm.fetchTutorialVideos is handed to
            // loadingObs, which is defined outside this class.
            loading.observe(viewLifecycleOwner, loadingObs)
            videoTutorials.observe(viewLifecycleOwner) { videoTutorials ->
                if (videoTutorials.isEmpty()) {
                    NotificationUtils.errorDialogActivityFinish(
                        requireActivity(),
                        getString(R.string.video_list_empty)
                    )
                } else {
                    recyclerAdapter.refreshData(videoTutorials)
                }
            }
            error.observe(viewLifecycleOwner) {
                // The message comes from the ApiModel the view model builds, either from the
                // response message or from getErrorMessage.
                NotificationUtils.errorDialogActivityFinish(requireActivity(), it!!.message)
            }
        }
    }

    override fun setupEventListeners() {
    }
}
