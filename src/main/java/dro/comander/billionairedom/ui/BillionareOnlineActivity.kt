/*
 * Hosts a BillionView and loads a URL taken from Preferences.getOrganicValue, and finishes at once
 * when that value is null or empty. While a preference flag is unset, it works out the URL's host,
 * sends it as a OneSignal tag and then sets the flag, so this runs only once. When
 * Preferences.isEnabled() is true, onSaveInstanceState saves the web view state to a private file
 * named with the Base64 of the package name. onCreate then restores that state instead of loading
 * the URL. The activity also answers the view's file-chooser callback from activity results and
 * tears the view down in onDestroy.
 */
package dro.comander.billionairedom.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import app.strings.StringDecoder
import com.onesignal.OneSignal
import app.attribution.Preferences
import dro.comander.billionairedom.R
import dro.comander.billionairedom.core.BillionView
import java.io.File
import java.io.FileInputStream
import java.net.URI
import org.json.JSONException
import org.json.JSONObject

class BillionareOnlineActivity : AppCompatActivity(), BillionView.Listener {
    lateinit var billionView: BillionView
    var initialUrl: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results that do not match the request code the view used when it started the
        // picker.
        if (requestCode != billionView.requestCode) {
            return
        }

        if (resultCode == RESULT_OK) {
            if (data == null) {
                // A missing result intent is answered with null.
                billionView.filePathCallback?.onReceiveValue(null)
            } else if (billionView.filePathCallback != null) {
                var results: Array<Uri> = arrayOf()
                var result = false

                // A single choice arrives as the data string, for example one picked image gives a
                // one-element array.
                try {
                    val dataString = data!!.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                        result = true
                    }
                } catch (e: java.lang.Exception) {
                }

                // A multiple choice arrives in clipData; with a count of 3 the loop writes indices
                // 0, 1 and 2 and stops when i reaches 3.
                if (!result) {
                    try {
                        val clipData = data!!.clipData
                        if (clipData != null) {
                            results = Array(clipData.itemCount) { Uri.EMPTY }
                            val count = clipData.itemCount
                            if (count > 0) {
                                var i = 0
                                while (true) {
                                    ++i
                                    results[i - 1] = clipData.getItemAt(i - 1).uri
                                    if (i >= count) {
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // If neither source gave URIs, an empty array is passed back.
                if (billionView!!.filePathCallback != null) {
                    billionView!!.filePathCallback!!.onReceiveValue(results)
                }
            }
        } else {
            // A result other than OK, such as the user backing out, is answered with null.
            billionView.filePathCallback?.onReceiveValue(null)
        }

    }

    override fun onBackPressed() {
        // While the view is visible, back only moves through its history; with no history the key
        // does nothing and the activity stays open.
        if (billionView.visibility == View.VISIBLE) {
            if (billionView.canGoBack()) {
                billionView.goBack()
            }
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_billionareonlineview)

        // Returning early here leaves billionView uninitialized, which is why onDestroy checks it.
        initialUrl = Preferences.getOrganicValue()
        if (this.initialUrl == null || initialUrl!!.isEmpty()) {
            finish()
            return
        }

        billionView = findViewById<View>(R.id.billionview) as BillionView
        // Registers this activity for the picker with the default request code.
        billionView.setListener(this, this)

        CookieManager.getInstance().setAcceptCookie(true)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(billionView, true)

        billionView.isFocusable = true
        billionView.isFocusableInTouchMode = true
        billionView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        val prefHelper = Preferences.prefs
        val rf = Preferences.secondaryFlag
        // rf holds the flag's key and default value; this block runs only while the stored flag is
        // false.
        if (prefHelper.getBoolean(rf.first, rf.second).not()) {
            var host: String
            try {
                // If the host starts with the prefix from StringDecoder, its first four characters
                // are cut off.
                host = URI(initialUrl!!).host
                if (host.startsWith(StringDecoder.decodeString(-1655419997510L))) {
                    host = host.substring(4)
                }
            } catch (ex: Exception) {
                // When URI parsing throws, the host is cut by hand: it starts two characters after
                // where a decoded marker is found and ends at the next slash, or at the end of the
                // string.
                val sublink =
                    initialUrl!!.substring(2 + initialUrl!!.indexOf(StringDecoder.decodeString(-2119276465478L)))
                val slash = sublink.indexOf("/")
                host = if (slash < 0) sublink else sublink.substring(0, slash)
            }

            // The tag is sent only when OneSignal reports that sendTag can run.
            if (!OneSignal.cannotRun("sendTag()")) {
                try {
                    OneSignal.sendTags(
                        JSONObject()
                            .put(StringDecoder.decodeString(-1393426992454L), host),
                        null
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // The flag is set even when no tag was sent, so host extraction does not run again
            // while the preference is kept.
            val editor = prefHelper.edit()
            editor.putBoolean(rf.first, true)
            editor.apply()
        }

        if (Preferences.isEnabled()) {
            val dirName =
                Base64.encodeToString(applicationContext.packageName.toByteArray(Charsets.UTF_8), 0)
            val restoreOrientationFile = File("${filesDir.path}/$dirName")

            // Reads the whole file into bytes, unmarshals them into a Parcel and reads a Bundle;
            // any error gives null, and the parcel is recycled in both cases.
            val bundle: Bundle? = if (restoreOrientationFile.exists()) {
                val parcel = Parcel.obtain()
                try {
                    val fis = FileInputStream(restoreOrientationFile)
                    val len = restoreOrientationFile.length().toInt()
                    val data = ByteArray(len)
                    fis.read(data)
                    fis.close()
                    parcel.unmarshall(data, 0, len)
                    parcel.setDataPosition(0)

                    parcel.readBundle(classLoader)
                } catch (_: Throwable) {
                    null
                }.also { parcel.recycle() }
            } else {
                null
            }

            // restoreState returns null when it cannot restore, and the URL is then loaded as
            // usual.
            val restored = if (bundle != null) billionView.restoreState(bundle) else null
            if (restored == null)
                billionView.loadUrl(this.initialUrl!!)
        } else {
            billionView.loadUrl(this.initialUrl!!)
        }

    }

    override fun onDestroy() {
        // onCreate may finish early without creating the web view
        if (!this::billionView.isInitialized) {
            super.onDestroy()
            return
        }

        try {
            // The view is detached from its parent before destroy is called.
            billionView.parent?.let { (it as ViewGroup).removeView(billionView) }
        } catch (_: Exception) {
        }

        try {
            billionView.removeAllViews()
        } catch (_: Exception) {
        }

        billionView.destroy()

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // State is saved only under the same preference that controls restoring in onCreate.
        if (!Preferences.isEnabled()) {
            return
        }

        val viewState = Bundle()
        billionView.saveState(viewState)

        val dirName =
            Base64.encodeToString(applicationContext.packageName.toByteArray(Charsets.UTF_8), 0)
        val restoreOrientationFile = File("${filesDir.path}/$dirName")

        // The old file is deleted first; openFileOutput writes into filesDir under the same name,
        // which is the path onCreate reads.
        if (restoreOrientationFile.exists())
            restoreOrientationFile.delete()
        val parcel = Parcel.obtain()
        try {
            openFileOutput(dirName, Context.MODE_PRIVATE).use { fos ->
                viewState.writeToParcel(parcel, 0)
                fos.write(parcel.marshall())
                fos.flush()
            }
        } catch (_: Throwable) {
        }

        // The parcel is recycled after the write, whether it succeeded or not.
        parcel.recycle()
    }
}
