/*
 * Receives the copy or the delete choice for the pressed history row.
 */
package callback

/**
 * Choices of the long-press menu on a history row.
 */
interface ItemMenuCallback {
    fun onCopy()
    fun onDelete()
}
