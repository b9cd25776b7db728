/*
 * Lists four codes: three colours and a separate ERROR value.
 */
package ae.velvolix.usecase

enum class SumSubColorCode {
    GREEN, YELLOW, RED, ERROR
}
