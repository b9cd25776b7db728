package unnamed

/**
 * The document type sent with an uploaded photo for the request code the screen used: 1 to 7 the
 * customer's documents (selfie, ID front and back, driving licence front and back, passport front
 * and back), 9 to 12 the four vehicle sides of a hand-over (front left, front right, back left,
 * back right), 13 and 14 a hosted vehicle's licence and insurance; any other code an extra photo.
 */
fun documentTypeName(type: Int): String = when (type) {
    1 -> "eid_selfie"
    2 -> "eid_front"
    3 -> "eid_back"
    4 -> "driver_license_front"
    5 -> "driver_license_back"
    6 -> "passport"
    7 -> "passport_back"
    9 -> "front_left"
    10 -> "front_right"
    11 -> "back_left"
    12 -> "back_right"
    13 -> "vehicle_license"
    14 -> "vehicle_insurance"
    else -> "other"
}
