/*
 * Collects helpers for formatting and parsing dates and numbers, for checking locations, email
 * addresses and network state, and for shrinking photos on disk. The shared SimpleDateFormat
 * fields all use English, are passed into parseDate and formatDate, and are used directly by
 * convertDateString. Most helpers catch their errors and return a fallback instead of throwing:
 * the current date, an empty string, null or the unchanged file path. resizeImage is the one
 * multi-step path. It measures the file, picks a target size, decodes a subsampled bitmap through
 * calculateInSampleSize, scales it, applies the EXIF rotation and overwrites the original file as
 * JPEG.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.util.Patterns
import androidx.exifinterface.media.ExifInterface
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.RoundingMode
import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object FormatHelper {

    /**
     * The embedded newline puts the date and the 24-hour time on separate lines.
     */
    val dateTimeFormat = SimpleDateFormat("MMM dd, yyyy\nHH:mm", Locale.ENGLISH)
    val shortDateTimeFormat = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH)
    /**
     * hh with aa gives a 12-hour clock followed by an AM/PM marker.
     */
    val slashDateTimeFormat = SimpleDateFormat("yyyy/MM/dd, hh:mm aa", Locale.ENGLISH)
    val slashDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
    val timeFormat = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
    val dateTimeSecondsFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)
    val dayMonthYearFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

    @JvmStatic
    fun isValidLocation(location: Location?): Boolean {
        return location != null &&
                location.latitude in -90.0..90.0 &&
                location.longitude in -180.0..180.0 &&
                location.latitude != 0.0 && location.longitude != 0.0
    }

    @JvmStatic
    fun trimOrEmpty(input: String?): String {
        return input?.trim() ?: ""
    }

    @JvmStatic
    fun parseDate(input: String?, format: SimpleDateFormat): Date {
        return try {
            format.parse(input) ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }

    @JvmStatic
    fun formatDate(inDate: Date, format: SimpleDateFormat): String {
        return try {
            format.format(inDate)!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun formatDecimal(digits: Int, value: Float): String {
        val formatter = NumberFormat.getInstance(Locale.ENGLISH)
        formatter.maximumFractionDigits = digits
        formatter.roundingMode = RoundingMode.DOWN
        return formatter.format(value)
    }

    @JvmStatic
    fun formatFloat(price: Float?): String {
        return try {
            val afterComa = NumberFormat.getNumberInstance(Locale.ENGLISH)
            if (price == null) ""
            else {
                if (price % 1 == 0f) {
                    afterComa.minimumFractionDigits = 0
                } else {
                    afterComa.minimumFractionDigits = 2
                }
                afterComa.maximumFractionDigits = 2
                afterComa.format(price)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "" + price
        }
    }

    /**
     * month is zero-based, as Calendar.MONTH expects, so month 0 prints as "01". Only the last two
     * digits of year appear.
     */
    fun formatCardExpiry(year: Int, month: Int): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
            // clear() drops the current date and time, so only year and month come from the
            // arguments.
            clear()
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
        }
        val format = SimpleDateFormat("MM/yy", Locale.ENGLISH)
        return format.format(calendar.time)
    }

    /**
     * Reads outWidth and outHeight from a bounds-only decode and doubles the factor while both
     * halved sides still reach the request. For example, take an image 4000 wide and 3000 high
     * with reqWidth 612 and reqHeight 816: the halves are 2000 and 1500, 1500/1 passes so the
     * factor becomes 2, then 1500/2 = 750 < 816 ends the loop and 2 is returned.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Splits on single spaces only, so a run of spaces yields empty tokens that are rebuilt
     * unchanged. For example, "hELLO  wORLD" becomes "Hello  World". Null or blank input returns
     * an empty string.
     */
    fun toTitleCase(input: String?): String {
        val delimeters = arrayOf(" ")
        val tokens: Array<String> = trimOrEmpty(input).split(*delimeters).toTypedArray()
        val sb = StringBuilder()
        if (tokens[0].length > 0) {
            sb.append(tokens[0][0].uppercaseChar()).append(
                tokens[0].subSequence(1, tokens[0].length).toString().lowercase(Locale.getDefault())
            )
            for (i in 1 until tokens.size) {
                sb.append(" ")
                if (tokens[i].length > 0) {
                    sb.append(
                        tokens[i][0].uppercaseChar()
                    ).append(
                        tokens[i].subSequence(1, tokens[i].length).toString().lowercase(Locale.getDefault())
                    )
                }
            }
        }
        return sb.toString()
    }

    fun padTwoDigits(num: Int): String {
        // Values 0 to 9 gain a leading zero, so 7 gives "07"; 10 and above are unchanged.
        return if (num <= 9) "0$num" else num.toString()
    }

    /**
     * Shrinks the image to fit within 612 wide by 816 high while keeping its aspect ratio, then
     * rotates it per EXIF and overwrites the file as quality-100 JPEG. The same path is always
     * returned, and on out-of-memory it returns before the file is touched.
     */
    fun resizeImage(filePath: String): String {
        val bitmapOptions = BitmapFactory.Options()
        // This first decode reads only the dimensions into bitmapOptions.
        bitmapOptions.inJustDecodeBounds = true

        var bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions)
        val outHeight = bitmapOptions.outHeight
        val outWidth = bitmapOptions.outWidth
        val outRatio = outWidth.toFloat() / outHeight
        var destWidth = outWidth
        var destHeight = outHeight
        // A 3000-wide, 4000-high photo has ratio exactly 0.75 and becomes 612x816. A 4000x3000 one
        // has ratio 1.33, so its width becomes 612 and its height 612/4000*3000 = 459. Images
        // already inside both limits keep their size.
        if (outHeight > 816f || outWidth > 612f) {
            if (outRatio < 0.75f) {
                destWidth = (816f / outHeight * outWidth).toInt()
                destHeight = 816
            } else if (outRatio > 0.75f) {
                destWidth = 612
                destHeight = (612f / outWidth * outHeight).toInt()
            } else {
                destWidth = 612
                destHeight = 816
            }
        }

        bitmapOptions.inSampleSize = calculateInSampleSize(
            bitmapOptions,
            destWidth,
            destHeight
        )
        bitmapOptions.inJustDecodeBounds = false
        bitmapOptions.inPurgeable = true
        bitmapOptions.inInputShareable = true
        bitmapOptions.inTempStorage = ByteArray(16 * 1024)

        try {
            bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
            return filePath
        }
        var scaledBitmap: Bitmap? = null

        try {
            scaledBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
            return filePath
        }


        // After the second decode, outWidth and outHeight hold the subsampled size, so these
        // ratios stretch the decoded bitmap onto the target size.
        val ratioX = destWidth / bitmapOptions.outWidth.toFloat()
        val ratioY = destHeight / bitmapOptions.outHeight.toFloat()
        val middleX = destWidth / 2.0f
        val middleY = destHeight / 2.0f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        // The offsets centre the decoded bitmap on the canvas middle, which is also the scale
        // pivot.
        canvas.drawBitmap(
            bitmap, middleX - bitmap.width / 2, middleY - bitmap.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        try {
            val exif = ExifInterface(filePath)

            // Any other orientation value, including flips and undefined, leaves the matrix as
            // identity, so the copy below keeps the scaled bitmap unrotated.
            val orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_UNDEFINED)
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90F)
                    Log.d("EXIF", "Exif: $orientation")
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180F)
                    Log.d("EXIF", "Exif: $orientation")
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270F)
                    Log.d("EXIF", "Exif: $orientation")
                }
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            // Writes over the source file; write errors are only printed.
            FileOutputStream(filePath).use { out ->
                scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return filePath
    }

    /**
     * Reorders a dash-separated day-month-year string into year-month-day, and returns null when
     * parsing fails.
     */
    fun convertDateString(dateString: String): String? {
        var endFormat: String? = null
        try {
            val date = dayMonthYearFormat.parse(dateString)
            endFormat = isoDateFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return endFormat
    }

    fun isValidEmail(target: String?): Boolean {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Reports true only for an active, connected network that is not in VERIFYING_POOR_LINK; any
     * exception gives false.
     */
    @JvmStatic
    fun isNetworkAvailable(callingContext: Context): Boolean {
        var result = false
        try {
            val connectivityManager = callingContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectivityManager.activeNetworkInfo
            result = (netInfo != null && netInfo.isConnected
                    && netInfo?.detailedState != NetworkInfo.DetailedState.VERIFYING_POOR_LINK)
        } catch (ignored: java.lang.Exception) {
        }
        return result
    }

    @JvmStatic
    fun convertUtcToLocal(utcDate: String?): String? {
        if(utcDate.isNullOrEmpty()) {
            return null
        }
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val value: Date? = dateFormat.parse(utcDate)
            dateFormat.timeZone = TimeZone.getDefault()
            if (value != null) {
                return dateFormat.format(value)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }
}
