/*
 * Reuses StartReservationDialog with its own layout and turns the current-location text into a map
 * link. A tap opens the last known location in a map app when BaseActivity.lastLocation is set.
 * Otherwise it asks MainActivity to request a location. Exceptions in both the setup and the click
 * are printed and swallowed.
 */
package ae.velvolix.utils

import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.activity.MainActivity
import ae.velvolix.activity.requestLocation
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale

class EndReservationDialog : StartReservationDialog() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_end_reservation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val tvCurrentLocation = view.findViewById<TextView>(R.id.tv_current_location)!!

            val spannable = SpannableString(tvCurrentLocation.text)
            val clickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        if (BaseActivity.lastLocation != null) {
                            // Builds a geo URI with six decimal places per coordinate; for
                            // example, latitude 25.2 gives 25.200000. Locale.ENGLISH keeps a dot
                            // as the decimal separator.
                            val gmmIntentUri = Uri.parse(
                                String.format(
                                    Locale.ENGLISH,
                                    "geo:%f,%f",
                                    BaseActivity.lastLocation?.latitude,
                                    BaseActivity.lastLocation?.longitude
                                )
                            )
                            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                            // Targets a single maps app package, so startActivity throws if that
                            // app is absent, and the catch below prints the error.
                            mapIntent.setPackage("com.google.android.apps.maps")
                            startActivity(mapIntent)
                        } else {
                            if (activity is MainActivity)
                                (activity as MainActivity).requestLocation()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The span covers the whole text, so a tap anywhere on it triggers onClick.
            spannable.setSpan(clickable, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvCurrentLocation.text = spannable
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            tvCurrentLocation.movementMethod = LinkMovementMethod.getInstance()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
