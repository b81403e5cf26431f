package util

/**
 * Options fetched for a form field ([second]: the label/value list) paired with the tag of the field
 * that asked for them ([first]), so an observer fills the right dropdown.
 */
data class TaggedLabelValues<A, B>(val first: A, val second: B)
