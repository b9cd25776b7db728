// Stand-in for the UAE PASS library's DescriptionText (not served): the "desc" part of the
// configuration model. Its fields are not known; UaePassConfiguration only stores and compares it.
package unnamed;

public final class DescriptionText {
}
