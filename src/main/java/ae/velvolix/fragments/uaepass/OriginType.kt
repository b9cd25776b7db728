/*
 * Chooses app or web sharing; each constant's name is sent as the origin.
 */
package ae.velvolix.fragments.uaepass

enum class OriginType {
    MOBILE, WEB
}
