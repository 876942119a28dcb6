/*
 * Picks which edge DividerDecoration reserves and paints: the bottom or the right.
 */
package decoration

/** VERTICAL: a line below each item of a vertical list; HORIZONTAL: a line right of each item. */
enum class DividerDirection {
    VERTICAL,
    HORIZONTAL
}
