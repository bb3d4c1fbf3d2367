/*
 * Holds app-wide constants: keys for passing items between screens, the service base URL,
 * user-facing error texts, start coordinates for the map and image slider addresses. Keeping them
 * in one object lets other classes read them as Varargs.NAME.
 */
package com.prilaria.park.util

object Varargs {

 // Navigation Extras to pass park data
    val NEWS_DETAILS = "news_release_extra"
    val CAMPGROUND_EXTRA = "campground_extra"
    val PLACE_EXTRA = "places_extra"
    val VISITORS_CENTER_DETAILS = "visitors_center_extra"
    val THINGS_TODO_DETAILS = "things_todo_extra"
    val IMAGE_ITEM = "image_item"
    val WEBCAM_DETAILS = "webcam_parcel"
    val ENTRANCE_DETAILS = "entrance_details"


    // Base url
    val BASE_URL = "https://parkdata.example/"

    // Errors status
    val DEV_ERROR = "Unhandled Exception check logs"
    /**
     * Plain strings, so they are not translated through Android resources.
     */
    val NO_CONNECTION = "No internet connection. Turn on Mobile data or Wi-Fi connection"
    val CONNECTION_RESET = "Connection Reset, Check your cellular data connection"
    val EMPTY_MESSAGE = "Data is not available"

    // Map view location
    const val LATITUDE = 46.860756f
    /**
     * As Float these keep about seven significant digits, so the trailing decimals may not be
     * stored exactly.
     */
    const val LONGITUDE = -121.704390f

    // Image sliders urls
    const val IMAGE_SLIDE_ONE = "https://www.nps.gov/common/uploads/structured_data/05383E91-AA28-2DDC-AB517507594F9FA6.jpg"
    /**
     * Full absolute addresses, loaded directly and not resolved against BASE_URL.
     */
    const val IMAGE_SLIDE_TWO = "https://www.nps.gov/common/uploads/structured_data/3C84CAEC-1DD8-B71B-0BA0EEA50BB40F8B.jpg"
    const val IMAGE_SLIDE_THREE = "https://www.nps.gov/common/uploads/structured_data/3C84C6CF-1DD8-B71B-0B1C7CB883AA8FB1.jpg"


}
