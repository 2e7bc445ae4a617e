// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves: only the two
// extensions the app calls, intentFor and setContentView, and the component types they need.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

/** Builds a view tree for an owner, e.g. an activity. */
interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

/** The context a component builds its views in, and the owner they are built for. */
interface AnkoContext<out T> {
    val ctx: Context
    val owner: T
}

private class AnkoContextImpl<T>(override val ctx: Context, override val owner: T) : AnkoContext<T>

/** An intent that starts the component T. */
inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)

/** Builds the component's views and makes them the activity's content. */
fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
        createView(AnkoContextImpl(activity, activity)).also { activity.setContentView(it) }
