/*
 * Wraps a WebView that configures itself when constructed, sends certain link schemes to external
 * apps, opens new windows in child views and starts a system file picker for page uploads. setup
 * installs a fixed internal WebViewClient and WebChromeClient. A client passed in from outside
 * through setWebViewClient is only kept as delegateClient and receives forwarded page events,
 * while setWebChromeClient calls are ignored. The file chooser keeps its ValueCallback in
 * filePathCallback and starts the picker through activityRef with requestCode, so the hosting
 * activity must answer that callback from its activity result.
 */
package dro.comander.billionairedom.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference

/**
 * Basic implementation of the [WebView] class.
 * Used to display any addresses to the user.
 */
class BillionView : WebView {

    /**
     * Request code used for the file picker unless setListener is given a different one.
     */
    val defaultRequestCode = 0xC8E2

    interface Listener {}


    /**
     * Outside client stored by setWebViewClient; the internal client forwards error, page start,
     * page finish and resource load events to it.
     */
    var delegateClient: WebViewClient? = null

    /**
     * Pending upload callback saved by onShowFileChooser; the hosting activity reads it in its
     * activity result and passes the chosen URIs or null.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var requestCode = defaultRequestCode
    /**
     * MIME type put on the picker intent; the default matches any type.
     */
    var acceptType = "*/*"


    var listener: Listener? = null
    /**
     * Held weakly so this view does not keep a finished activity alive; the picker and launched
     * links use it while it is still live.
     */
    var activityRef: WeakReference<Activity>? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun setup(context: Context) {
        // In layout editor preview the view is left plain and unconfigured.
        if (isInEditMode) {
            return
        }



        // Only an Activity context is stored; with any other context the file chooser starts
        // nothing until setListener supplies an activity.
        if (context is Activity) {
            activityRef = WeakReference<Activity>(context)
        }

        isFocusable = true
        isFocusableInTouchMode = true
        isSaveEnabled = true

        settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            useWideViewPort = true

            // Strips the "; wv" token from the default user agent string.
            userAgentString = userAgentString.replace("; wv", "")
        }


        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        /**
         * WebViewClient to deal with new links.
         */
        super.setWebViewClient(object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                val scheme = uri.scheme
                var intent: Intent? = null

                // Tested on the whole string before the scheme checks, so these links are sent to
                // a fixed app package and never reach the branches below.
                if (uri.toString().startsWith("skype:")) {
                    intent = Intent(Intent.ACTION_VIEW, uri)
                    intent!!.setPackage("com.skype.raider")
                    launchIntent(this@BillionView, intent!!)
                    return true
                }

                // Relative links have no scheme and stay in this view.
                if (scheme == null || scheme.isEmpty()) {
                    return false
                }

                // Schemes are matched by prefix in this order, and the first match chooses the
                // intent; http and https match none, return false and are loaded by the view
                // itself.
                if (scheme.startsWith("tel")) {
                    intent = Intent(Intent.ACTION_DIAL, uri)
                } else if (scheme.startsWith("sms")) {
                    intent = Intent(Intent.ACTION_SENDTO, uri)
                } else if (scheme.startsWith("mailto")) {
                    intent = Intent(Intent.ACTION_SENDTO, uri)
                } else if (scheme.startsWith("whatsapp")) {
                    intent = Intent(Intent.ACTION_VIEW, uri)
                    intent!!.setPackage("com.whatsapp")
                } else if (scheme.startsWith("viber")) {
                    intent = Intent(Intent.ACTION_VIEW, uri)
                    intent!!.setPackage("com.viber.voip")
                } else if (scheme.startsWith("tg")) {
                    intent = Intent(Intent.ACTION_VIEW, uri)
                    intent!!.setPackage("org.telegram.messenger")
                }

                // Returning true stops the view from also loading a link that was handed to
                // another app.
                if (intent != null) {
                    launchIntent(this@BillionView, intent!!)
                    return true
                }
                return false
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String,
            ) {
                System.currentTimeMillis()

                delegateClient?.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                delegateClient?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                delegateClient?.onPageFinished(view, url)
            }

            // Without a delegate the default handling runs; with one, only the delegate sees the
            // event.
            override fun onLoadResource(view: WebView, url: String) {
                if (delegateClient == null) {
                    super.onLoadResource(view, url)
                } else {
                    delegateClient?.onLoadResource(view, url)
                }
            }
        })


        /**
         * WebCromeClient to deal with new files.
         */
        super.setWebChromeClient(object : WebChromeClient() {


            // A new window gets a fresh BillionView that is handed back through the transport
            // message; this code does not add it to any layout.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                val context = view!!.context
                val childView = BillionView(context)
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = childView
                resultMsg.sendToTarget()
                return true
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {

                val allowMultiple =
                    fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE

                // Kept on the view so the activity result can answer it later.
                this@BillionView.filePathCallback = filePathCallback

                var i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                if (allowMultiple) {
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                i.type =acceptType


                val a = activityRef
                // With no live activity the picker is not started, yet true is still returned and
                // the stored callback stays pending.
                if (a != null && a.get() != null)
                    a?.get()?.startActivityForResult(Intent.createChooser(i, "Open"), requestCode)

                return true
            }

        })

    }

    fun setListener(activity: Activity?, listener: Listener?) {
        setListener(activity, listener, defaultRequestCode)
    }


    /**
     * Replaces the activity reference, listener and request code; a null activity clears the
     * reference, so the picker can no longer start.
     */
    fun setListener(activity: Activity?, listener: Listener?, requestCode: Int) {
        this.activityRef = if (activity == null) null else WeakReference<Activity>(activity)
        this.listener = listener
        this.requestCode = requestCode
    }

    /**
     * Every constructor runs setup after the WebView superclass is built.
     */
    constructor(context: Context) : super(context) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup(context)
    }

    companion object {
        val NONE = 0x00000000

        /**
         * NEW_TASK lets the start work from a non-activity context; the live activity is used
         * first, then the view's context, and a link that no app can handle is dropped silently.
         */
        private fun launchIntent(bI: BillionView, i: Intent) {

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                val a = bI.activityRef
                if (a != null && a.get() != null)
                    bI.activityRef?.get()?.startActivity(i)
                else
                    bI.context.startActivity(i)
            } catch (ex: ActivityNotFoundException) {
            }

        }
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // resumeTimers restarts JavaScript timers for every WebView in the process, which onResume
        // on its own does not do.
        resumeTimers()
    }

    /**
     * The client is not installed; the internal client stays in place and forwards events to this
     * one.
     */
    override fun setWebViewClient(client: WebViewClient) {
        delegateClient = client
    }

    /**
     * Ignored so the internal chrome client, with its window and file chooser handling, stays in
     * place.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {

    }
}
