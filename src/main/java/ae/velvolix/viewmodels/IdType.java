/*
 * Plain enum of identity kinds: NONE, CITIZEN and EXPAT.
 */
package ae.velvolix.viewmodels;

public enum IdType {
    NONE,
    CITIZEN,
    EXPAT
}
