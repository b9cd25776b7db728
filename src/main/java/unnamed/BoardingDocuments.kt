package unnamed

/**
 * The document type sent with a hand-over photo for the camera request code the screen used:
 * 9 to 12 are the four vehicle sides (front left, front right, back left, back right), any other
 * code an extra photo.
 */
fun documentTypeName(type: Int): String = when (type) {
    9 -> "front_left"
    10 -> "front_right"
    11 -> "back_left"
    12 -> "back_right"
    else -> "other"
}
