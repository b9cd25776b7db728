/*
 * Three identity categories: none, citizen or expat.
 */
package ae.velvolix.fragments.profile.yakeen

enum class IdType {
    NONE,
    CITIZEN,
    EXPAT
}
