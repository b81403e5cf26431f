/*
 * Serves as the common base for data-bound fragments. It inflates the layout named by getLayoutId
 * into mBinding, then in onViewCreated parses arguments and calls setupViews, setupEventListeners
 * and setupObservers in that order before building the default progress dialog. Ready-made
 * LiveData Observer fields send loading, error and payment results to the progress dialog, the
 * host BaseActivity's action progress, a subclass progress bar, NotificationUtils dialogs or new
 * activities. Toolbar and curved-toolbar work is deferred to ON_START through one-shot lifecycle
 * observers, and margin changes wait for the first pre-draw pass. Navigation goes through the
 * Router bound in onAttach, fragment transactions, or PublishSubjects that listeners subscribe to,
 * and Rx work is collected in disposables, which onDestroy disposes.
 */
package com.dalbetra.banksmart.android.core.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.zensator.core.navigation.NavigationProvider
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AttachmentCompressor
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.ImageCompressor
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Subclasses supply the layout id and the three setup hooks; B is the binding class generated for
 * that layout, and mBinding holds it from onCreateView onward.
 */
@Suppress("UNUSED_PARAMETER")
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Receives the arguments bundle before setupViews runs; it is not called when the fragment has
     * no arguments (see initializeArguments).
     */
    protected open fun onParseArgument(args: Bundle) {}

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    abstract fun setupObservers()

    abstract fun setupEventListeners()

    /**
     * Built in onViewCreated and rebuilt by every makeDialog call; calling showDialog or
     * dismissDialog before the first build throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: CustomProgressDialog
    /**
     * Set only through makeProgressBar; showProgressInFragmentObs throws if it fires before that
     * call.
     */
    private lateinit var progressBar: ProgressBar
    lateinit var mBinding: B

    /**
     * Resolved lazily by Koin on first use, which here happens in onCreateView or onResume only
     * when balance hiding is enabled and a user is logged in.
     */
    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    /**
     * Null until setCurvedToolbarHeight is called; this class only stores and returns it.
     */
    private var curvedToolbarHeight: Int? = null
    private var isCurvedToolbarSupported = true

    protected val disposables = CompositeDisposable()

    /**
     * Koin builds this lazily with the context as parameter, so the first access must happen while
     * the fragment is attached, or requireContext throws.
     */
    protected val navigationProvider: NavigationProvider by inject {
        parametersOf(
            requireContext()
        )
    }

    protected val config: ApplicationConfiguration = ApplicationConfiguration
    /**
     * Assigned in onAttach; the route methods turn an access before that into an
     * IllegalStateException.
     */
    protected lateinit var router: Router

    protected var handlesBackButton = false
        /**
         * The JVM name keeps the generated setter from clashing with the explicit
         * setHandlesBackButton function, which has the same Java signature.
         */
        @JvmName("setHandlesBackButtonValue") set
    protected var hasToolbar = false
        /**
         * Renamed for the same reason, so the property setter can coexist with setHasToolbar.
         */
        @JvmName("setHasToolbarValue") set
    /**
     * Chooses the branch in handleCurvedToolBar: true hands the measured curve to
     * onCurvedToolbarForMultipleViewsReady, and false adjusts the single view from
     * getViewEffectedByCurvedToolbar.
     */
    protected var hasMultipleEffectedViews = false
    protected var requiresCurvedToolbarElevation = false

    /**
     * Emits menu codes from loadFragment(menuCode). As a PublishSubject it delivers only to
     * observers subscribed at the moment of emission, so codes sent before anyone subscribes are
     * lost.
     */
    var loadFragment = PublishSubject.create<String>()
    /**
     * Follows the same delivery rule as loadFragment, carrying a parent code and a child menu code
     * as an android.util.Pair.
     */
    var loadChildFragment = PublishSubject.create<Pair<String, String>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binding the router in the earliest callback that has a context makes route usable from
        // every later lifecycle step.
        this.router = Router.getInstance(context)
    }

    override val lifecycle: Lifecycle
        get() = super.lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater comes from the fragment's context rather than the one passed in.
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val mInflater = LayoutInflater.from(requireContext())
        mBinding = DataBindingUtil.inflate(mInflater, getLayoutId(), container, false)!!
        onViewInflated()

        // The balance status is set to false here and again in onResume, so it is reapplied both
        // when the view is rebuilt and when the fragment returns to the foreground.
        if (ApplicationConfiguration.isHideBalanceData() && LoginSession.isUserLoggedIn) {
            hideShowBalanceVm.changeBalanceShowHideStatus(false)
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are parsed first so the three setup hooks can use the parsed values; event
        // listeners are attached before observers start.
        initializeArguments()
        setupViews()
        setupEventListeners()
        setupObservers()
        // This dialog is built after the hooks. It replaces any dialog a hook made with
        // makeDialog, and a hook that calls showDialog directly would reach progressDialog before
        // it is initialised.
        makeDialog(R.string.action_requesting, false)
        // Keyboard tracking is wired only for subclasses that implement
        // KeyboardVisibilityListener.
        if (this is KeyboardVisibilityListener) observeKeyboardVisibility(this)
    }

    /**
     * Tells the listener each time the soft keyboard opens or closes: the keyboard is taken to be
     * open while it hides more than 15% of the window.
     */
    private fun observeKeyboardVisibility(listener: KeyboardVisibilityListener) {
        val root = mBinding.root
        // The listener captures this flag so that it reports only changes; the first report comes
        // at the first layout where the keyboard counts as open.
        var wasOpen = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleFrame = Rect()
            root.getWindowVisibleDisplayFrame(visibleFrame)
            val windowHeight = root.rootView.height
            // Example: a 2000 px window whose visible frame is 1600 px tall loses 400 px, which is
            // more than 300 (15%), so the keyboard counts as open; losing 200 px would not count.
            val isOpen = windowHeight - visibleFrame.height() > windowHeight * 0.15
            if (isOpen != wasOpen) {
                wasOpen = isOpen
                listener.onKeyboardVisibilityChanged(isOpen)
            }
        }
        // The layout listener is held by the window only while the root view is attached.
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
        // The attach callback fires only on later attachments, so a root that is already attached
        // gets the layout listener registered right away.
        if (root.isAttachedToWindow) root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Logger.debug("${javaClass.simpleName}: onViewStateRestored()")
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("${javaClass.simpleName}: onResume()")

        if (ApplicationConfiguration.isHideBalanceData() && LoginSession.isUserLoggedIn) {
            hideShowBalanceVm.changeBalanceShowHideStatus(false)
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.debug("${javaClass.simpleName}: onStart()")
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("${javaClass.simpleName}: onPause()")
    }

    override fun onStop() {
        super.onStop()
        Logger.debug("${javaClass.simpleName}: onStop()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.debug("${javaClass.simpleName}: onSaveInstanceState()")
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the CompositeDisposable disposes anything added later at once, so a
        // compression started after this point never delivers a result.
        disposables.dispose()
    }

    private fun initializeArguments() {
        try {
            // requireArguments throws when no bundle was set. That case, like any exception thrown
            // inside onParseArgument, is caught here so view setup continues.
            onParseArgument(requireArguments())
        } catch (ignored: Exception) {
        }
    }

    protected fun onViewInflated() {}

    /**
     * By default this only forwards to the activity's own back handling; subclasses that set
     * handlesBackButton can override it.
     */
    open fun onBackPressed(activity: Activity) {
        activity.onBackPressed()
    }

    /**
     * Empty hook that receives the curved and main toolbar bindings; nothing in this class calls
     * it.
     */
    open fun onCurvedToolbarReady(curvedToolbar: ViewDataBinding, mainToolbar: ViewDataBinding) {}

    /**
     * Names the single view whose top margin handleCurvedToolBar adjusts; the default null means
     * no adjustment when hasMultipleEffectedViews is false.
     */
    protected open fun getViewEffectedByCurvedToolbar(): View? {
        return null
    }

    protected open fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {}

    /**
     * Called once, at the first pre-draw after ON_START, when hasMultipleEffectedViews is true;
     * subclasses place their views from the same two numbers.
     */
    protected open fun onCurvedToolbarForMultipleViewsReady(curvedTBHeight: Int, positionY: Int) {}

    protected open fun setCurvedToolbarHeight(curvedToolbarHeight: Int?) {
        this.curvedToolbarHeight = curvedToolbarHeight
    }

    open fun getCurvedToolbarHeight(): Int? {
        return this.curvedToolbarHeight
    }

    /**
     * If the fragment has already started, the lifecycle registry replays ON_START to the new
     * observer at once, so this works whether it is called before or after onStart.
     */
    fun handleCurvedToolBar(curvedTBHeight: Int, positionY: Int) {

        // To make sure we perform operation do this in onStart
        this.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun adjustForCurve() {
                // Removing the observer first makes the adjustment one-shot; without it, every
                // restart of the fragment would queue another pre-draw listener.
                lifecycle.removeObserver(this)

                if (hasMultipleEffectedViews) {
                    // Waiting for pre-draw means layout has already run, so views have their
                    // measured heights when the callback reads them.
                    mBinding.root.viewTreeObserver.addOnPreDrawListener(
                        object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                // Each pre-draw listener unregisters itself so it acts on one
                                // frame only; returning true lets that frame draw.
                                mBinding.root.viewTreeObserver.removeOnPreDrawListener(this)
                                onCurvedToolbarForMultipleViewsReady(curvedTBHeight, positionY)
                                return true
                            }
                        }
                    )
                } else {
                    val viewEffectedByCurvedToolbar = getViewEffectedByCurvedToolbar()
                    // With no target view and no multiple views, nothing is registered and the
                    // curve is ignored.
                    if (viewEffectedByCurvedToolbar != null) {
                        mBinding.root.viewTreeObserver.addOnPreDrawListener(
                            object : ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    mBinding.root.viewTreeObserver.removeOnPreDrawListener(this)
                                    adjustViewMarginForCurvedToolbar(
                                        curvedTBHeight,
                                        positionY,
                                        viewEffectedByCurvedToolbar
                                    )
                                    return true
                                }
                            }
                        )
                    }
                }
            }
        })
    }

    // Pushes the target down so that its vertical centre sits below the curve of the toolbar
    protected fun adjustViewMarginForCurvedToolbar(curvedTBHeight: Int, positionY: Int, target: View) {
        // Example: curvedTBHeight 300 and positionY 100 give a curve offset of 200. A 120 px
        // target gets a top margin of 200 − 60 = 140, while a 500 px target gives −50, which is
        // clamped to 0.
        val curveOffset = curvedTBHeight - positionY
        // A zero height means the target is unmeasured or gone, so the margin is left unchanged
        // rather than set to the full offset.
        if (target.height != 0) {
            val topMargin = Math.max(0, curveOffset - target.height / 2)
            Logger.debug("topMargin for adjusting to curve: $topMargin")
            val layoutParams = target.layoutParams
            // Only margin-capable layout params are changed, and other params leave the target as
            // it is; reassigning layoutParams requests a new layout.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                target.layoutParams = layoutParams
            }
        } else {
            Logger.warning("target height is 0, topMargin not adjusted")
        }
    }

    /**
     * Works like adjustViewMarginForCurvedToolbar, but it waits for the parent's next pre-draw
     * itself, adds a caller-supplied offset, and applies the margin whatever the target's height.
     */
    protected fun handleCurvedToolBarOffsetForView(
        parent: View,
        target: View,
        curvedTBHeight: Int,
        positionY: Int,
        offset: Int
    ) {
        parent.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    parent.viewTreeObserver.removeOnPreDrawListener(this)
                    // Example: curvedTBHeight 300, positionY 100, target height 120 and offset 20
                    // give 300 − 100 − 60 + 20 = 160; a negative result becomes 0.
                    val topMargin = Math.max(0, curvedTBHeight - positionY - target.height / 2 + offset)
                    val layoutParams = target.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.setMargins(
                            layoutParams.leftMargin,
                            topMargin,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin
                        )
                        target.layoutParams = layoutParams
                    }
                    return true
                }
            }
        )
    }

    protected fun setHandlesBackButton(handlesBackButton: Boolean) {
        this.handlesBackButton = handlesBackButton
    }

    protected fun setHasToolbar(hasToolbar: Boolean) {
        this.hasToolbar = hasToolbar
    }

    fun handlesBackButton(): Boolean {
        return handlesBackButton
    }

    fun hasToolbar(): Boolean {
        return hasToolbar
    }

    fun hasMultipleEffectedViews(): Boolean {
        return hasMultipleEffectedViews
    }

    fun requiresCurvedToolbarElevation(): Boolean {
        return requiresCurvedToolbarElevation
    }

    /**
     * Lets callers check mBinding before touching it, since reading the lateinit before
     * onCreateView throws.
     */
    fun isBindingInitialized(): Boolean {
        return ::mBinding.isInitialized
    }

    fun isCurvedToolbarSupported(): Boolean {
        return isCurvedToolbarSupported
    }

    protected fun setCurvedToolbarSupported(curvedToolbarSupported: Boolean) {
        isCurvedToolbarSupported = curvedToolbarSupported
    }

    /**
     * Runs onToolbarReady with this binding once, at ON_START, or at once if the fragment has
     * already started.
     */
    fun setupToolbar(toolbarBinding: ToolbarMainBinding) {

        // To make sure we perform operation of setting up toolbar in onStart()
        this.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun setupToolbar() {
                onToolbarReady(toolbarBinding)
                lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * Hides the keyboard through the window token of the activity's focused view; with no focused
     * view, nothing happens.
     */
    protected fun hideKeyboard() {
        val fa = requireContext() as Activity
        val view = fa.currentFocus
        if (view != null) {
            val imm = requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    protected open fun fetchingData() {
        Logger.debug("Data Fetching...")
    }

    protected open fun fetchingDataFinished() {
        Logger.debug("Data Fetching Success...")
    }

    protected fun isKeyboardOpened(): Boolean {
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm = requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            return imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        return false
    }

    /**
     * Opens ContainerActivity on the GPRS_AUTHENTICATION fragment code, with the bundle under the
     * key data; the result comes back to this fragment's onActivityResult with the given request
     * code.
     */
    protected open fun authenticatePage(requestCode: Int) {
        val intent = Intent(requireContext(), ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.cr_label_authentication))
        bundle.putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
        intent.putExtra("data", bundle)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    /**
     * putParcelableArrayListExtra needs an ArrayList, so the invoice list is copied into one; the
     * target activity class is looked up by code in ApplicationConfiguration.
     */
    protected open fun transactionSuccess(apiModel: ApiModel) {
        startActivity(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS")).apply {
            putParcelableArrayListExtra("invoiceList", ArrayList(apiModel.invoice))
            putExtra("intent_message", apiModel.message)
        })
    }

    /**
     * Sends the same extras as transactionSuccess to the activity registered for
     * TRANSACTION_FAILURE.
     */
    protected open fun transactionFailure(apiModel: ApiModel) {
        startActivity(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("TRANSACTION_FAILURE")).apply {
            putParcelableArrayListExtra("invoiceList", ArrayList(apiModel.invoice))
            putExtra("intent_message", apiModel.message)
        })
    }

    /**
     * Replaces the container's content in the activity's fragment manager and adds the step to the
     * back stack, so Back restores the previous fragment.
     */
    protected fun loadFragment(fragment: Fragment, containerId: Int) {
        val transaction: FragmentTransaction =
            requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Does not touch fragments itself; whoever subscribes to the loadFragment subject decides what
     * to show for the code.
     */
    protected fun loadFragment(menuCode: String) {
        loadFragment.onNext(menuCode)
    }

    protected fun loadChildFragment(parent: String, menuCode: String) {
        loadChildFragment.onNext(
            Pair(parent, menuCode)
        )
    }

    /**
     * Any data is handed to the router before routing so the destination can read it. An
     * UninitializedPropertyAccessException, such as reading router before onAttach, is rethrown as
     * IllegalStateException.
     */
    protected fun route(code: String, data: Bundle? = null) {
        try {
            if (data != null) {
                router.setData(data)
            }
            router.route(code)
        } catch (e: UninitializedPropertyAccessException) {
            throw IllegalStateException("Router is not initialized, make sure this is called after onAttach")
        }
    }

    /**
     * Same as the code-based route, but routes by a Menu object.
     */
    protected fun route(menu: Menu, data: Bundle? = null) {
        try {
            if (data != null) {
                router.setData(data)
            }
            router.route(menu)
        } catch (e: UninitializedPropertyAccessException) {
            throw IllegalStateException("Router is not initialized, make sure this is called after onAttach")
        }
    }

    /**
     * Each call builds a new dialog and drops the reference to the previous one, so dismissDialog
     * afterwards acts only on the newest dialog.
     */
    protected fun makeDialog(message: Int, cancelable: Boolean) {
        progressDialog =
            CustomProgressDialog(requireContext()).apply { setMessage(getString(message)) }
        progressDialog.setCancelable(cancelable)
    }

    protected fun getCtx(): Context = this.requireContext()

    /**
     * Returns the same value as getCtx; the JVM name avoids a clash between this property's getter
     * and the getCtx function.
     */
    protected val ctx: Context
        @JvmName("ctx") get() = this.requireContext()

    protected fun makeProgressBar(progressBar: ProgressBar) {
        this.progressBar = progressBar
    }

    protected fun showDialog() {
        progressDialog.show()
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    private fun startActionProgress() {
        (requireActivity() as? BaseActivity<*>)?.startActionProgress()
    }

    private fun stopActionProgress() {
        (requireActivity() as? BaseActivity<*>)?.stopActionProgress()
    }

    protected fun dismissDialog() {
        progressDialog.dismiss()
    }

    protected fun makeDialog(message: String, cancelable: Boolean) {
        progressDialog = CustomProgressDialog(requireContext()).apply { setMessage(message) }
        progressDialog.setCancelable(cancelable)
    }

    /**
     * Unlike the two-argument overload, this uses the given fragment manager and does not add to
     * the back stack, so Back does not undo it.
     */
    protected fun loadFragment(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    protected fun hideKeyboard(view: View?) {
        if (view != null) {
            val imm = getCtx()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard only while an editor is taking input; HIDE_NOT_ALWAYS leaves a
            // keyboard that was shown with SHOW_FORCED on screen.
            if (imm.isAcceptingText) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    protected fun getLoadingObs() = loadingObs
    /**
     * Each observer getter gets its own JVM name so it does not clash with the matching explicit
     * getXxxObs function. The observers are vars, so subclasses can swap the behaviour.
     */
    @get:JvmName("loadingObsProperty")
    protected var loadingObs: Observer<Boolean> = Observer { show ->
        if (show) showDialog() else dismissDialog()
    }

    protected fun getShowProgressObs() = showProgressObs
    /**
     * Drives the host activity's action progress rather than this fragment's dialog.
     */
    @get:JvmName("showProgressObsProperty")
    protected var showProgressObs: Observer<Boolean> = Observer { show ->
        if (show) startActionProgress() else stopActionProgress()
    }

    protected fun getFailureObs() = failureObs
    /**
     * A null ApiModel still opens an error dialog, passing a null message.
     */
    @get:JvmName("failureObsProperty")
    protected var failureObs: Observer<ApiModel?> = Observer { apiModel ->
        NotificationUtils.errorDialog(requireContext(), apiModel?.message)
    }

    protected fun getErrorObs() = errorObs
    /**
     * Uses showErrorInfo instead of errorDialog, which is its only difference from failureObs and
     * errorDialogObs.
     */
    @get:JvmName("errorObsProperty")
    protected var errorObs: Observer<ApiModel?> = Observer { apiModel ->
        NotificationUtils.showErrorInfo(requireContext(), apiModel?.message)
    }

    protected fun getErrorDialogObs() = errorDialogObs
    @get:JvmName("errorDialogObsProperty")
    protected var errorDialogObs: Observer<ApiModel?> = Observer { apiModel ->
        NotificationUtils.errorDialog(requireContext(), apiModel?.message)
    }

    /**
     * Shows the dialog only when contentIfNotHandled yields an ApiModel; a null event or null
     * content shows nothing.
     */
    protected var errorEventDialogObs: Observer<Event<ApiModel>> = Observer { event ->
        event?.contentIfNotHandled?.let { apiModel ->
            NotificationUtils.errorDialog(requireContext(), apiModel.message)
        }
    }

    protected fun getFetchingDataObs() = fetchingDataObs
    /**
     * Routes to the overridable fetchingData and fetchingDataFinished hooks, which by default only
     * log.
     */
    @get:JvmName("fetchingDataObsProperty")
    protected var fetchingDataObs: Observer<Boolean> = Observer { fetch ->
        if (fetch) fetchingData() else fetchingDataFinished()
    }

    /**
     * Shows or hides the progress bar that the subclass handed to makeProgressBar.
     */
    protected fun getShowProgressInFragmentObs() = showProgressInFragmentObs
    /**
     * Uses GONE rather than INVISIBLE, so a hidden bar takes no layout space.
     */
    @get:JvmName("showProgressInFragmentObsProperty")
    protected var showProgressInFragmentObs: Observer<Boolean> = Observer { show ->
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun getPaymentSuccessInvoiceListObs() = paymentSuccessInvoiceListObs
    /**
     * Requires a non-null ApiModel: null throws NullPointerException before any activity starts.
     * The other payment observers and failurePaymentServerErrorObs assert the same way.
     */
    @get:JvmName("paymentSuccessInvoiceListObsProperty")
    protected var paymentSuccessInvoiceListObs: Observer<ApiModel?> = Observer { apiModel ->
        transactionSuccess(apiModel!!)
    }

    protected fun getPaymentFailureInvoiceListObs() = paymentFailureInvoiceListObs
    @get:JvmName("paymentFailureInvoiceListObsProperty")
    protected var paymentFailureInvoiceListObs: Observer<ApiModel?> = Observer { apiModel ->
        transactionFailure(apiModel!!)
    }

    protected fun getPaymentSuccessObs() = paymentSuccessObs
    /**
     * Shows the message in a success dialog rather than opening the success activity.
     */
    @get:JvmName("paymentSuccessObsProperty")
    protected var paymentSuccessObs: Observer<ApiModel?> = Observer { apiModel ->
        NotificationUtils.successDialog(requireContext(), apiModel!!.message)
    }

    protected fun getPaymentFailureObs() = paymentFailureObs
    @get:JvmName("paymentFailureObsProperty")
    protected var paymentFailureObs: Observer<ApiModel?> = Observer { apiModel ->
        NotificationUtils.errorDialog(requireContext(), apiModel!!.message)
    }

    protected var failurePaymentServerErrorObs: Observer<ApiModel?> = Observer { apiModel ->
        NotificationUtils.errorDialog(requireContext(), apiModel!!.message)
    }

    protected fun getInvalidTxnPinObs() = invalidTxnPinObs
    /**
     * Reopens the authentication screen flagged INVALID_TRANSACTION_PIN with the server message
     * and expects the result under REQ_CODE_AUTHENTICATION. The title is fixed text, unlike
     * authenticatePage, which reads a string resource.
     */
    @get:JvmName("invalidTxnPinObsProperty")
    protected var invalidTxnPinObs: Observer<ApiModel?> = Observer { apiModel ->
        val intent = Intent(getCtx(), ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", "Authentication")
        bundle.putBoolean("INVALID_TRANSACTION_PIN", true)
        bundle.putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
        bundle.putString("txnPinErrorMessage", apiModel!!.message)
        intent.putExtra("data", bundle)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
    }

    /**
     * Shows a loading dialog, compresses on the IO scheduler and delivers the result on the main
     * thread; on error it logs, closes the dialog and shows a message without calling
     * resultInterface.
     */
    fun compressAttachmentAndProceed(
        attachments: List<Attachment>,
        resultInterface: AttachmentResultInterface
    ) {
        // This replaces the default requesting dialog, so later loadingObs updates show the
        // loading message.
        makeDialog(R.string.action_loading, false)
        showDialog()
        printImageSizeOnDebugBeforeCompression(attachments)
        disposables.add(
            AttachmentCompressor()
                .getCompressedAttachment(requireContext().contentResolver, attachments)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { compressedAttachments ->
                        dismissDialog()
                        resultInterface.onAttachmentCompressed(compressedAttachments)
                    },
                    { error ->
                        Logger.error(error)
                        dismissDialog()
                        NotificationUtils.showErrorInfo(
                            requireContext(),
                            "Failed to compress attachment, try again."
                        )
                    }
                )
        )
    }

    /**
     * The callback runs in both outcomes: with the compressed files on success, or with the
     * uncompressed originals on failure, so the caller gets files to continue with either way.
     */
    fun compressImageAndProceed(
        originalImages: List<File>,
        imageCompressed: ImageCompressed
    ) {
        makeDialog(R.string.action_loading, false)
        showDialog()
        // Compression runs on the computation scheduler; once onDestroy disposes the subscription,
        // a result that arrives later is dropped.
        disposables.add(
            ImageCompressor.getInstance(requireContext(), originalImages)
                .compressedFiles
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { compressedImages ->
                        dismissDialog()
                        imageCompressed.compressedImages(compressedImages)
                    },
                    { error ->
                        Logger.error(error)
                        dismissDialog()
                        imageCompressed.compressedImages(originalImages)
                    }
                )
        )
    }

    private fun printImageSizeOnDebugBeforeCompression(attachments: List<Attachment>) {
    }

    /**
     * Checks run in order, so a user flagged as both wallet user and account holder gets the
     * wallet home. Each branch asserts its lookup is non-null, so an unregistered code throws
     * NullPointerException.
     */
    fun dashboardHomePage(): Class<out AppCompatActivity> {
        return when {
            LoginSession.isWalletUser -> ApplicationConfiguration.getActivityFromCode(
                "WALLET_USER_HOME_ACTIVITY"
            )!!
            LoginSession.isNbCardUser -> ApplicationConfiguration.getActivityFromCode(
                "NB_CARD_HOME"
            )!!
            LoginSession.isAccountHolder -> {
                // An account holder with a non-empty roadblock dashboard URL goes to the roadblock
                // screen instead of the normal home.
                if (ApplicationConfiguration.roadBlockDashboardUrl != "") {
                    ApplicationConfiguration.getActivityFromCode("ROADBLOCK_DASHBOARD")!!
                } else {
                    ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!
                }
            }
            else -> ApplicationConfiguration.getActivityFromCode("MOBILE_REGISTERED_USER")!!
        }
    }
}
