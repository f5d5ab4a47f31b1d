/*
 * Replaces the first match of oldElement, which must be present, and returns newElement.
 */
package com.milevo.toastcamui.extentions

fun <T> MutableList<T>.replaceElement(oldElement: T, newElement: T) = newElement.also {
    this[indexOf(oldElement)] = newElement
}
