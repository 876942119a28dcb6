/*
 * Chainable RecyclerView setup helpers: each applies one setting using the view's own context and
 * returns the same view, so calls can follow one another.
 */
package ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.DividerBuilder

/** A vertical list. */
fun RecyclerView.setLinearLayout(): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    return this
}

/** Adds a divider decoration configured by [block]. */
fun RecyclerView.divider(block: DividerBuilder.() -> Unit): RecyclerView {
    addItemDecoration(DividerBuilder(context).apply(block).build())
    return this
}
